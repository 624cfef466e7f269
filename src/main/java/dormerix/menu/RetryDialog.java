/*
 * Confirmation dialog that asks whether to retry, placed using ScreenMetrics margins. OK starts
 * loading, makes a new GameHud current, resets GameState and marks the game active. Cancel only
 * marks the dialog dirty, and only when a parent exists.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.gameplay.GameState;
import dormerix.screens.Screen;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;
import dormerix.system.ScreenMetrics;

public final class RetryDialog extends ThemedDialog
{
	//Construction
	public RetryDialog()
	{
		super(ScreenMetrics.margin, ScreenMetrics.top, GameConfig.screenWidth - 2 * ScreenMetrics.margin, ScreenMetrics.height, false);
		onHide();
		showLogo = false;
		setText(GameConfig.texts.getText(OptionsScreen.language, "TID_SURE_RETRY"));
		initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
	}

	//Command events
	public final boolean onSoftRight()
	{
		if (parent != null)
		{
			dirty = true;
			return true;
		}
		return false;
	}

	public final boolean onSoftLeft()
	{
		// Loading starts before the HUD becomes current, and the state reset happens after the
		// switch.
		GameState.startLoad();
		Screen.setCurrent(new GameHud());
		GameState.reset();
		GameConfig.nextState = 4;
		GameState.active = true;
		dirty = true;
		return true;
	}
}
