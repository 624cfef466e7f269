/*
 * Shows the game title, version and credits in one text block, with only a Back command. Soft
 * right returns true and marks the screen dirty when a parent screen is set, and returns false
 * otherwise. Soft left is never handled.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.screens.Screen;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;
import dormerix.system.ScreenMetrics;

public final class CreditsDialog extends ThemedDialog {

  public CreditsDialog(boolean hasScroll, int scrollMode, boolean scrollWithKeys, Screen parentScreen) {
    super(ScreenMetrics.margin, ScreenMetrics.top, GameConfig.screenWidth - 2 * ScreenMetrics.margin, ScreenMetrics.height, true, 0, false, parentScreen);
    showLogo = false;
    onHide();
    String creditsText = GameConfig.texts.getText(OptionsScreen.language, "GAME_TITLE");
    // The character '\377' is appended once after the title and twice before the credits body.
    // This joins the three texts into the single string passed to setText.
    creditsText = (new StringBuffer()).append(creditsText).append('\377').toString();
    creditsText = (new StringBuffer()).append(creditsText).append(GameConfig.texts.getText(OptionsScreen.language, "GAME_VERSION")).toString();
    creditsText = (new StringBuffer()).append(creditsText).append('\377').toString();
    creditsText = (new StringBuffer()).append(creditsText).append('\377').toString();
    creditsText = (new StringBuffer()).append(creditsText).append(GameConfig.texts.getText(OptionsScreen.language, "TID_CREDITS_TEXT")).toString();
    setText(creditsText);
    initCommands(null, null, MenuImages.back, MenuImages.backSelected);
  }

  public final boolean onSoftRight() {
    if (parent != null) {
      dirty = true;
      return true;
    }
    return false;
  }

  public final boolean onSoftLeft() {
    return false;
  }
}
