/*
 * Exit confirmation dialog: the left soft key exits the application, and the right one shows a new
 * start menu.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.screens.Screen;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;
import dormerix.system.ScreenMetrics;

public final class ExitDialog extends ThemedDialog {

	public ExitDialog() {
		// Spans the screen width minus one margin on each side.
		super(ScreenMetrics.margin, ScreenMetrics.top,
				GameConfig.screenWidth - 2*ScreenMetrics.margin,
				ScreenMetrics.height, false);
		showLogo = false;
		onHide();
		GameConfig.texts.getText(OptionsScreen.language, "TID_SURE_EXIT");
		setText(GameConfig.texts.getText(OptionsScreen.language, "TID_SURE_EXIT"));
		initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
	}

	@Override
	public boolean onSoftRight() {
		Screen.setCurrent(new StartMenu());
		return true;
	}

	@Override
	public boolean onSoftLeft() {
		GameConfig.exitApp();
		return true;
	}

}
