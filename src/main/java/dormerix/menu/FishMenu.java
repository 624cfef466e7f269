/*
 * Browses 20 fish one at a time. For each fish it shows its picture, name, a page counter and four
 * stats. While missions cleared are below the fish's threshold, it shows a locked picture and
 * missing text instead. The left and right keys and the two arrow buttons all move the static
 * selection with wrap-around, and each move calls refreshFish to rebuild the strings that draw
 * shows. Back releases the fish pictures and onActivate loads them again, so the array is null
 * between those two calls.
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
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

import javax.microedition.lcdui.Image;

public final class FishMenu extends ThemedScreen {

  /**
   * This is static, so the last fish viewed is still selected when a new menu is built.
   */
  private static int selectedIndex = 0;
  private Image[] fishImages;
  private Image lockedImage;
  private String fishName;
  private String scoreLabel;
  private String moneyLabel;
  private String caughtLabel;
  private String speedLabel;
  private String fishLockedText;
  private String fishScore;
  private String fishMoney;
  private String fishCaught;
  private String fishSpeed;
  private String pageEnumerationText;
  private int rightArrowX;
  private int leftArrowX;
  private int arrowY;
  private int screenCenterX;
  private int screenCenterY;
  private int fishTitleDrawX;
  private int fishTitleDrawY;
  private int statLabelDrawX;
  private int statValueDrawX;
  private int fishStatsDrawY;

  public FishMenu() {
    this.fishImages = null;
    this.lockedImage = null;
    backgroundDirty = true;
    showLogo = false;
    showHud = true;
    lockedImage = ImageLoader.load("/menu/b_locked.png");
    fishImages = new Image[20];
    for (int i = 0; i < fishImages.length; i++) {
      fishImages[i] = ImageLoader.load("/menu/fish" + (i + 1) + ".png");
    }
    screenCenterX = GameConfig.screenWidth / 2;
    // The y is half a fish picture above the screen middle. The arrows, title and stat rows are
    // all placed relative to it.
    screenCenterY = GameConfig.screenHeight / 2 - fishImages[0].getHeight() / 2;
    // The right arrow is centred between the picture's right edge and the screen edge. With width
    // 240, picture 100 and arrow 16, the edge is at 170 and the gap midpoint at 205, so x is 197.
    rightArrowX = GameConfig.screenWidth / 2 + fishImages[0].getWidth() / 2 + (GameConfig.screenWidth - (GameConfig.screenWidth / 2 + fishImages[0].getWidth() / 2)) / 2 - MenuImages.arrowLeft.getWidth() / 2;
    // This mirrors the right arrow: (120 - 50) / 2 - 8 = 27 for the same sizes.
    leftArrowX = (GameConfig.screenWidth / 2 - fishImages[0].getWidth() / 2) / 2 - MenuImages.arrowLeft.getWidth() / 2;
    arrowY = screenCenterY - MenuImages.arrowLeft.getHeight() / 2;
    fishTitleDrawX = screenCenterX;
    fishTitleDrawY = screenCenterY - MenuImages.arrowRight.getHeight();
    statLabelDrawX = leftArrowX;
    statValueDrawX = rightArrowX + MenuImages.arrowRight.getWidth();
    fishStatsDrawY = screenCenterY + MenuImages.arrowRight.getHeight();
    // The ids 101 and 100 are the ones findCommand and handleCommand look for to step right and
    // left.
    final ArrowButton rightArrow = new ArrowButton(rightArrowX, arrowY, MenuImages.arrowRight, MenuImages.arrowRightSelected, 101);
    rightArrow.setScreen(this);
    rightArrow.setDirection(1.0F);
    addCommand(rightArrow);
    final ArrowButton leftArrow = new ArrowButton(leftArrowX, arrowY, MenuImages.arrowLeft, MenuImages.arrowLeftSelected, 100);
    leftArrow.setScreen(this);
    leftArrow.setDirection(-1.0F);
    addCommand(leftArrow);
    refreshFish();
    initCommands(null, null, MenuImages.back, MenuImages.backSelected);
  }

  private void refreshFish() {
    pageEnumerationText = GameConfig.getFont(0).format((selectedIndex + 1) + "/20");
    // Column 2 of the fish row is the missions-cleared threshold. A fish with threshold 3 stays
    // locked until three missions are cleared.
    if (PlayerCareer.missionsCleared >= GameData.fishStats[selectedIndex][2]) {
      fishName = GameConfig.getFont(0).format(GameData.fishNames[selectedIndex] + "");
      scoreLabel = GameConfig.texts.getText(OptionsScreen.language, "TID_SCORE");
      speedLabel = GameConfig.texts.getText(OptionsScreen.language, "TID_STAT_SPEED");
      caughtLabel = GameConfig.texts.getText(OptionsScreen.language, "TID_STAT_CAUGHT");
      moneyLabel = GameConfig.texts.getText(OptionsScreen.language, "TID_JAVA_FISHMONEYVALUE");
      fishMoney = GameConfig.getFont(0).format(GameData.fishStats[selectedIndex][0] + "");
      fishScore = GameConfig.getFont(0).format(GameData.fishStats[selectedIndex][1] + "");
      fishSpeed = GameConfig.getFont(0).format(GameData.fishSpeeds[selectedIndex] + "");
      fishCaught = GameConfig.getFont(0).format(PlayerCareer.catches[selectedIndex] + "");
      // The locked text is empty here, and the stat strings are empty in the other branch. This
      // lets draw make every text call unconditionally.
      fishLockedText = "";
    } else {
      fishLockedText = GameConfig.texts.getText(OptionsScreen.language, "TID_MISSING");
      fishName = "";
      scoreLabel = "";
      speedLabel = "";
      caughtLabel = "";
      moneyLabel = "";
      fishMoney = "";
      fishScore = "";
      fishSpeed = "";
      fishCaught = "";
    }
  }

  public final void draw() {
    if (PlayerCareer.missionsCleared >= GameData.fishStats[selectedIndex][2]) {
      Painter.drawImage(fishImages[selectedIndex], screenCenterX, screenCenterY, 3);
    } else {
      Painter.drawImage(lockedImage, screenCenterX, screenCenterY, 3);
    }
    // The title sits a third of a line above the anchor row and the page counter two lines above
    // it. The locked text goes five lines below.
    TextUtil.drawText(fishName, fishTitleDrawX, fishTitleDrawY - GameConfig.font.getHeight() / 3, 3, 0);
    TextUtil.drawText(fishLockedText, fishTitleDrawX, fishTitleDrawY + GameConfig.font.getHeight() * 5, 3, 0);
    // The stat rows are one to four font heights below the stats anchor. Labels sit one font
    // height left of the left arrow's x, and values one font height past the right arrow's far
    // edge.
    TextUtil.drawText(moneyLabel, statLabelDrawX - GameConfig.font.getHeight(), fishStatsDrawY + GameConfig.font.getHeight(), 6, 0);
    TextUtil.drawText(scoreLabel, statLabelDrawX - GameConfig.font.getHeight(), fishStatsDrawY + (GameConfig.font.getHeight() << 1), 6, 0);
    TextUtil.drawText(speedLabel, statLabelDrawX - GameConfig.font.getHeight(), fishStatsDrawY + GameConfig.font.getHeight() * 3, 6, 0);
    TextUtil.drawText(caughtLabel, statLabelDrawX - GameConfig.font.getHeight(), fishStatsDrawY + (GameConfig.font.getHeight() << 2), 6, 0);
    TextUtil.drawText(fishMoney, statValueDrawX + GameConfig.font.getHeight(), fishStatsDrawY + GameConfig.font.getHeight(), 10, 0);
    TextUtil.drawText(fishScore, statValueDrawX + GameConfig.font.getHeight(), fishStatsDrawY + (GameConfig.font.getHeight() << 1), 10, 0);
    TextUtil.drawText(fishSpeed, statValueDrawX + GameConfig.font.getHeight(), fishStatsDrawY + GameConfig.font.getHeight() * 3, 10, 0);
    TextUtil.drawText(fishCaught, statValueDrawX + GameConfig.font.getHeight(), fishStatsDrawY + (GameConfig.font.getHeight() << 2), 10, 0);
    TextUtil.drawText(pageEnumerationText, fishTitleDrawX, fishTitleDrawY - (GameConfig.font.getHeight() << 1), 3, 0);
  }

  public final boolean onLeftReleased() {
    // A released left key marks the left arrow command as pressed. It returns false when no
    // command with id 100 exists.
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
    // This wraps past the last fish: from 19 the increment gives 20, which resets to 0.
    if (selectedIndex >= 20) {
      selectedIndex = 0;
    }
    refreshFish();
    return true;
  }

  public final boolean onLeft() {
    selectedIndex--;
    if (selectedIndex < 0) {
      selectedIndex = 19;
    }
    refreshFish();
    return true;
  }

  public final boolean handleCommand(int commandId, boolean isReleased) {
    // Superclass commands are tried first. The arrow ids act only on the press, not the release,
    // after any selection is cleared.
    if (super.handleCommand(commandId, isReleased)) {
      return true;
    }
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

  public final boolean onSoftRight() {
    // Releases and nulls every fish picture. onActivate rebuilds the array when it finds it null.
    if (fishImages != null) {
      for (int i = 0; i < fishImages.length; i++) {
        ImageLoader.release(fishImages[i]);
        fishImages[i] = null;
      }
    }
    fishImages = null;
    // Both branches mark the screen dirty and return true, so Back is handled whether or not a
    // parent is set.
    if (parent != null) {
      dirty = true;
      return true;
    }
    dirty = true;
    return true;
  }

  public final void onActivate() {
    super.onActivate();
    if (fishImages == null) {
      fishImages = new Image[20];
      for (int i = 0; i < fishImages.length; i++) {
        fishImages[i] = ImageLoader.load("/menu/fish" + (i + 1) + ".png");
      }
    }
  }

  public final void layout() {
    // The area is the bottom 198 pixels. On a 320-pixel screen it starts at y 122 and is 178 tall.
    layoutHeight = 198;
    originX = 0;
    originY = GameConfig.screenHeight - layoutHeight;
    areaWidth = GameConfig.screenWidth;
    areaHeight = layoutHeight - 20;
  }
}
