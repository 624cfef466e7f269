/*
 * Confirms buying one harpoon. Affordability at construction picks the confirm or no-money text
 * and decides whether OK is offered. OK reads the coins again, sets the harpoon's bought flag and
 * subtracts column 0 of its stats row. Like Back, it then replaces the overlay with a new harpoon
 * menu whose parent is a new inventory menu.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.gameplay.GameData;
import dormerix.gameplay.PlayerCareer;
import dormerix.screens.Screen;
import dormerix.screens.TextBlock;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

public final class BuyHarpoonDialog extends ThemedScreen {

  private String message;
  private int index;
  private TextBlock textPanel;

  public BuyHarpoonDialog(int harpoonIndex) {
    backgroundDirty = false;
    showLogo = true;
    showHud = true;
    index = harpoonIndex;
    if (canAffordHarpoon(index)) {
      message = GameConfig.texts.getText(OptionsScreen.language, "TID_SURE_BUYHARPOON");
      initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
    } else {
      message = GameConfig.texts.getText(OptionsScreen.language, "TID_NOMONEY");
      initCommands(null, null, MenuImages.back, MenuImages.backSelected);
    }
    textPanel = new TextBlock(false, 0, GameConfig.screenHeight / 6, GameConfig.screenWidth, GameConfig.screenHeight - 2 * GameConfig.screenHeight / 15);
    textPanel.setText(message);
  }

  private static boolean canAffordHarpoon(int harpoonIndex) {
    // The >= check lets the player spend down to zero, for example 120 coins against a price of
    // 120.
    return PlayerCareer.coins >= GameData.harpoonStats[harpoonIndex][0];
  }

  public final void draw() {
    textPanel.draw();
  }

  public final boolean onSoftRight() {
    Screen.setOverlay(new HarpoonMenu());
    Screen.getOverlay().setParent(new InventoryMenu());
    dirty = true;
    return true;
  }

  public final boolean onSoftLeft() {
    // The coins are checked again here rather than trusting the constructor. When the check fails,
    // the press is still consumed and nothing changes.
    if (canAffordHarpoon(index)) {
      PlayerCareer.harpoonBought[index] = true;
      PlayerCareer.coins -= GameData.harpoonStats[index][0];
      Screen.setOverlay(new HarpoonMenu());
      Screen.getOverlay().setParent(new InventoryMenu());
      dirty = true;
    }
    return true;
  }
}
