package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.screens.Screen;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;
import dormerix.system.ScreenMetrics;

public final class ExitDialog extends ThemedDialog {

	public ExitDialog() {
		super(ScreenMetrics.dialogMargin, ScreenMetrics.dialogTop,
				GameConfig.screenWidth - 2*ScreenMetrics.dialogMargin,
				ScreenMetrics.dialogHeight, false);
		showTitle = false;
		updateLayout();
		GameConfig.textTable.getText(OptionsScreen.language, "TID_SURE_EXIT");
		setMessage(GameConfig.textTable.getText(OptionsScreen.language, "TID_SURE_EXIT"));
		initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
	}

	@Override
	public boolean onSoftRight() {
		Screen.setCurrent(new MainMenu2());
		return true;
	}

	@Override
	public boolean onSoftLeft() {
		GameConfig.exitApp();
		return true;
	}

}
