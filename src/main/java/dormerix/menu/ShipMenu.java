/*
 * Browses 10 boats and sets the left soft command by ownership. For each boat it shows the picture
 * or a locked picture, the name, an equipped marker and four stats. The price is shown only for
 * unlocked boats not yet bought. The constructor recomputes every boat's unlocked flag from
 * missions cleared. After that, the arrows and the left/right keys move the static selection with
 * wrap-around, calling refreshShip, which also resets the commands. The left soft command equips a
 * bought boat or opens the buy dialog for an unlocked one. Back releases the ship pictures, and
 * onActivate reloads them.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.TextUtil;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.gameplay.GameData;
import dormerix.gameplay.PlayerCareer;
import dormerix.screens.ArrowButton;
import dormerix.screens.Button;
import dormerix.screens.Screen;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

import javax.microedition.lcdui.Image;

public final class ShipMenu extends ThemedScreen {

  private Image[] shipImages;
  private Image lockedImage;
  /**
   * This is static, so reopening the menu, as BuyBoatDialog does, returns to the same boat.
   */
  private static int selectedIndex = 0;
  private String shipName;
  private int rightArrowX;
  private int leftArrowX;
  private int arrowY;
  private String harpoonLabel;
  private String multiplierLabel;
  private String multiplierValue;
  private String missilesValue;
  private String healthValue;
  private String priceValue;
  private String healthLabel;
  private String reloadTimeLabel;
  private String reloadTimeValue;
  private Image equipImage;
  private int equipDrawX;
  private int equipDrawY;
  private int screenCenterX;
  private int screenCenterY;
  private int nameDrawX;
  private int nameDrawY;
  private int statLabelDrawX;
  private int statValueDrawX;
  private int statsDrawY;
  private int priceDrawY;

  public ShipMenu() {
    this.shipImages = null;
    this.lockedImage = null;
    this.equipImage = null;
    backgroundDirty = true;
    showLogo = false;
    showHud = true;
    lockedImage = ImageLoader.load("/menu/b_locked.png");
    equipImage = ImageLoader.load("/menu/seteq.png");
    shipImages = new Image[10];
    for (int i = 0; i < shipImages.length; i++) {
      shipImages[i] = ImageLoader.load("/menu/b_ship_" + (i + 1) + ".png");
    }
    screenCenterX = GameConfig.screenWidth / 2;
    screenCenterY = GameConfig.screenHeight / 2 - shipImages[0].getHeight() / 2;
    // The equip marker is offset by half a picture's width and height from the picture's draw
    // point.
    equipDrawX = screenCenterX + shipImages[0].getWidth() / 2;
    equipDrawY = screenCenterY + shipImages[0].getHeight() / 2;
    // The right arrow's x is the midpoint of the space right of the picture, minus half an arrow.
    // Width 240, picture 120 and arrow 16 give 180 + 30 - 8 = 202. The left arrow mirrors it at
    // (120 - 60) / 2 - 8 = 22.
    rightArrowX = GameConfig.screenWidth / 2 + shipImages[0].getWidth() / 2 + (GameConfig.screenWidth - (GameConfig.screenWidth / 2 + shipImages[0].getWidth() / 2)) / 2 - MenuImages.arrowLeft.getWidth() / 2;
    leftArrowX = (GameConfig.screenWidth / 2 - shipImages[0].getWidth() / 2) / 2 - MenuImages.arrowLeft.getWidth() / 2;
    arrowY = screenCenterY - MenuImages.arrowLeft.getHeight() / 2;
    // The price row is six pixels below half a picture under the centre. The stat rows begin one
    // full picture height below the centre.
    priceDrawY = screenCenterY + shipImages[0].getHeight() / 2 + 6;
    nameDrawX = screenCenterX;
    nameDrawY = screenCenterY - shipImages[0].getHeight() / 2;
    statLabelDrawX = leftArrowX;
    statValueDrawX = rightArrowX + MenuImages.arrowRight.getWidth();
    statsDrawY = screenCenterY + shipImages[0].getHeight();
    final ArrowButton rightArrow = new ArrowButton(rightArrowX, arrowY, MenuImages.arrowRight, MenuImages.arrowRightSelected, 101);
    rightArrow.setScreen(this);
    rightArrow.setDirection(1.0F);
    addCommand(rightArrow);
    final ArrowButton leftArrow = new ArrowButton(leftArrowX, arrowY, MenuImages.arrowLeft, MenuImages.arrowLeftSelected, 100);
    leftArrow.setScreen(this);
    leftArrow.setDirection(-1.0F);
    addCommand(leftArrow);
    refreshUnlocks();
    refreshShip();
    updateButtons();
  }

  private void updateButtons() {
    // Bought boats get OK to equip, unlocked unbought ones get Buy, and locked ones get only Back.
    // The second condition repeats the bought check, so exactly one branch applies.
    if (PlayerCareer.boatBought[selectedIndex]) {
      initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
      return;
    }
    if (!PlayerCareer.boatBought[selectedIndex] && PlayerCareer.boatUnlocked[selectedIndex]) {
      initCommands(MenuImages.buy, MenuImages.buySelected, MenuImages.back, MenuImages.backSelected);
      return;
    } else if (!PlayerCareer.boatUnlocked[selectedIndex]) {
      initCommands(null, null, MenuImages.back, MenuImages.backSelected);
    }
  }

  private void refreshShip() {
    // The commands are reset on every selection change because they depend on the newly selected
    // boat.
    updateButtons();
    shipName = GameConfig.getFont(0).format(GameData.shipNames[selectedIndex] + "");
    harpoonLabel = GameConfig.texts.getText(OptionsScreen.language, "TID_MISSLES");
    multiplierLabel = GameConfig.texts.getText(OptionsScreen.language, "TID_MULTIPLIER_CASH");
    healthLabel = GameConfig.texts.getText(OptionsScreen.language, "TID_HEALTH_POINTS");
    reloadTimeLabel = GameConfig.texts.getText(OptionsScreen.language, "TID_RELOADTIME");
    multiplierValue = GameConfig.getFont(0).format(GameData.shipMultipliers[selectedIndex] + "");
    // The row columns used here are 3 for missiles, 0 for the price (with a dollar sign) and 2 for
    // health. Column 1 is the unlock threshold read by refreshUnlocks.
    missilesValue = GameConfig.getFont(0).format(GameData.shipStats[selectedIndex][3] + "");
    priceValue = GameConfig.getFont(0).format(GameData.shipStats[selectedIndex][0] + "$");
    healthValue = GameConfig.getFont(0).format(GameData.shipStats[selectedIndex][2] + "");
    reloadTimeValue = GameConfig.getFont(0).format(GameData.reloadTimes[selectedIndex] + "");
  }

  public final void draw() {
    final Image image;
    // The name and stats are drawn even for locked boats; only the picture changes.
    if (!PlayerCareer.boatUnlocked[selectedIndex]) {
      image = lockedImage;
    } else {
      image = shipImages[selectedIndex];
    }
    Painter.drawImage(image, screenCenterX, screenCenterY, 3);
    // equippedBoat is one-based, so boat index 2 is equipped when it holds 3.
    if (PlayerCareer.equippedBoat == selectedIndex + 1) {
      Painter.drawImage(equipImage, equipDrawX, equipDrawY, 3);
    }
    if (PlayerCareer.boatUnlocked[selectedIndex] && !PlayerCareer.boatBought[selectedIndex]) {
      TextUtil.drawText(priceValue, nameDrawX, priceDrawY, 3, 0);
    }
    TextUtil.drawText(shipName, nameDrawX, nameDrawY - 2 - GameConfig.font.getHeight(), 3, 0);
    // The four stat rows step down one font height at a time from statsDrawY. Labels are offset
    // left of the left arrow, and values right of the right arrow.
    TextUtil.drawText(healthLabel, statLabelDrawX - GameConfig.font.getHeight(), statsDrawY, 6, 0);
    TextUtil.drawText(healthValue, statValueDrawX + GameConfig.font.getHeight(), statsDrawY, 10, 0);
    TextUtil.drawText(multiplierLabel, statLabelDrawX - GameConfig.font.getHeight(), statsDrawY + GameConfig.font.getHeight(), 6, 0);
    TextUtil.drawText(multiplierValue, statValueDrawX + GameConfig.font.getHeight(), statsDrawY + GameConfig.font.getHeight(), 10, 0);
    TextUtil.drawText(harpoonLabel, statLabelDrawX - GameConfig.font.getHeight(), statsDrawY + (GameConfig.font.getHeight() << 1), 6, 0);
    TextUtil.drawText(missilesValue, statValueDrawX + GameConfig.font.getHeight(), statsDrawY + (GameConfig.font.getHeight() << 1), 10, 0);
    TextUtil.drawText(reloadTimeLabel, statLabelDrawX - GameConfig.font.getHeight(), statsDrawY + GameConfig.font.getHeight() * 3, 6, 0);
    TextUtil.drawText(reloadTimeValue, statValueDrawX + GameConfig.font.getHeight(), statsDrawY + GameConfig.font.getHeight() * 3, 10, 0);
  }

  private static void refreshUnlocks() {
    // Every flag is rewritten, so a boat becomes locked again if missions cleared is below column
    // 1 of its row.
    for (int i = 0; i < PlayerCareer.boatUnlocked.length; i++) {
      if (PlayerCareer.missionsCleared >= GameData.shipStats[i][1]) {
        PlayerCareer.boatUnlocked[i] = true;
      } else {
        PlayerCareer.boatUnlocked[i] = false;
      }
    }
  }

  public final boolean onLeftReleased() {
    // A key release marks the matching arrow command as pressed. The ids 100 and 101 are the left
    // and right arrows built in the constructor.
    final Button leftButton = findCommand(100);
    if (leftButton != null) {
      leftButton.setPressed(true);
      return true;
    }
    return false;
  }

  public final boolean onRightReleased() {
    final Button rightButton = findCommand(101);
    if (rightButton != null) {
      rightButton.setPressed(true);
      return true;
    }
    return false;
  }

  public final boolean onRight() {
    selectedIndex++;
    // From index 9 the step wraps to 0, and onLeft wraps 0 to 9.
    if (selectedIndex >= 10) {
      selectedIndex = 0;
    }
    refreshShip();
    return true;
  }

  public final boolean onLeft() {
    selectedIndex--;
    if (selectedIndex < 0) {
      selectedIndex = 9;
    }
    refreshShip();
    return true;
  }

  public final boolean handleCommand(int commandId, boolean isReleased) {
    if (super.handleCommand(commandId, isReleased)) {
      return true;
    }
    // The arrow ids are acted on only at press time, after the superclass has declined the
    // command.
    if (!isReleased) {
      deselectAll();
      if (commandId == 100) {
        onLeft();
        return true;
      } else if (commandId == 101) {
        onRight();
        return true;
      }
    }
    return false;
  }

  public final boolean onSoftLeft() {
    // Equipping stores selectedIndex + 1. A locked boat does nothing, but the key still counts as
    // handled.
    if (PlayerCareer.boatBought[selectedIndex]) {
      PlayerCareer.equippedBoat = selectedIndex + 1;
    } else if (!PlayerCareer.boatBought[selectedIndex] && PlayerCareer.boatUnlocked[selectedIndex]) {
      // The buy dialog's parent is this menu. However, its Back and a successful OK both install a
      // new ShipMenu, so the unlock flags are recomputed on return.
      Screen.setOverlay(new BuyBoatDialog(selectedIndex));
      Screen.getOverlay().setParent(this);
      dirty = true;
    }
    return true;
  }

  public final boolean onSoftRight() {
    // Only the boat pictures are freed here. The array becomes null until onActivate reloads all
    // 10.
    if (shipImages != null) {
      for (int i = 0; i < shipImages.length; i++) {
        ImageLoader.release(shipImages[i]);
        shipImages[i] = null;
      }
    }
    shipImages = null;
    if (parent != null) {
      dirty = true;
      return true;
    }
    dirty = true;
    return true;
  }

  public final void onActivate() {
    super.onActivate();
    if (shipImages == null) {
      shipImages = new Image[10];
      for (int i = 0; i < shipImages.length; i++) {
        shipImages[i] = ImageLoader.load("/menu/b_ship_" + (i + 1) + ".png");
      }
    }
  }

  public final void layout() {
    // This uses the same 198-pixel bottom area as the fish menu. A 480-pixel screen gives originY
    // 282 and areaHeight 178.
    layoutHeight = 198;
    originX = 0;
    originY = GameConfig.screenHeight - layoutHeight;
    areaWidth = GameConfig.screenWidth;
    areaHeight = layoutHeight - 20;
  }
}
