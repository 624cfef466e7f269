/*
 * Asks the player to confirm quitting, with OK and Cancel. OK clears the current screen, sets the
 * next state to 3 and clears the paused and active flags. It then stops and releases the game
 * configuration and returns true.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.gameplay.GameState;
import dormerix.screens.Screen;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;
import dormerix.system.ScreenMetrics;

public final class QuitDialog extends ThemedDialog {

  public QuitDialog() {
    super(ScreenMetrics.margin, ScreenMetrics.top, GameConfig.screenWidth - 2 * ScreenMetrics.margin, ScreenMetrics.height, false);
    onHide();
    showLogo = false;
    GameConfig.texts.getText(OptionsScreen.language, "TID_SURE_QUIT");
    setText(GameConfig.texts.getText(OptionsScreen.language, "TID_SURE_QUIT"));
    initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
  }

  public final boolean onSoftLeft() {
    Screen.setCurrent(null);
    GameConfig.nextState = 3;
    GameState.paused = false;
    GameState.active = false;
    GameConfig.stop();
    GameConfig.release();
    return true;
  }
}
