/*
 * Shows the outcome of a finished level: three stars (gold or gray by the stars stored for the
 * level), a completed or failed title, the score against the stored top score, a combo or streak
 * row for stage types 1 and 2, and a new-high-score note. The constructor reads the static
 * levelWon, score and combo with PlayerCareer and LevelStars state. It builds every string and
 * position once, so draw only paints. Fire and the right soft key go to the mission screen and
 * save progress; the left soft key opens the loading screen.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.TextUtil;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.gameplay.LevelStars;
import dormerix.gameplay.PlayerCareer;
import dormerix.screens.Screen;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

import javax.microedition.lcdui.Image;

public final class LevelResultScreen extends ThemedScreen {
   private String title;
   private String scoreLabel;
   private String scoreText;
   private String topScoreLabel;
   private String topScoreText;
   private String comboLabel;
   private String comboText;
   private String newHighScoreText;
   /**
    * Must be set before construction; it picks the title and decides whether any star can be gold.
    */
   public static boolean levelWon;
   /**
    * Static, reset on each construction and set only when the score beats the stored top score for
    * this level.
    */
   private static boolean newHighScore = false;
   private static int pendingScore = 0;
   /**
    * Score and combo or streak count of the level, read in the constructor, so they must be set
    * before it runs.
    */
   public static int score = 0;
   public static int combo = 0;
   /**
    * Layout positions computed once in the constructor from the screen size, the star size and the
    * arrow image sizes.
    */
   private int centerX;
   private int centerY;
   private int titleX;
   private int titleY;
   private int scoreLabelX;
   private int scoreTextX;
   private int rowY;
   private Image star1;
   private Image star2;
   private Image star3;

   public final void onHide() {
      this.scrollOffset = 0;
      this.visibleHeight = this.areaHeight;
   }

   public final void draw() {
      // The outer stars are placed one star width left and right of the centre star, using star1's
      // width for both sides.
      Painter.drawImage(this.star1, this.centerX - this.star1.getWidth(), this.centerY, 3);
      Painter.drawImage(this.star2, this.centerX, this.centerY, 3);
      Painter.drawImage(this.star3, this.centerX + this.star1.getWidth(), this.centerY, 3);
      TextUtil.drawText(this.title, this.titleX, this.titleY, 3, 0);
      // Labels go one font height left of scoreLabelX and values one font height right of
      // scoreTextX; each row sits one font height below the last.
      TextUtil.drawText(this.scoreLabel, this.scoreLabelX - GameConfig.font.getHeight(), this.rowY, 6, 0);
      TextUtil.drawText(this.scoreText, this.scoreTextX + GameConfig.font.getHeight(), this.rowY, 10, 0);
      TextUtil.drawText(this.topScoreLabel, this.scoreLabelX - GameConfig.font.getHeight(), this.rowY + GameConfig.font.getHeight(), 6, 0);
      TextUtil.drawText(this.topScoreText, this.scoreTextX + GameConfig.font.getHeight(), this.rowY + GameConfig.font.getHeight(), 10, 0);
      // The third row appears only for stage types 1 and 2, the only types for which the
      // constructor fills comboLabel and comboText.
      if(LevelStars.stageType == 1 || LevelStars.stageType == 2) {
         TextUtil.drawText(this.comboLabel, this.scoreLabelX - GameConfig.font.getHeight(), this.rowY + (GameConfig.font.getHeight() << 1), 6, 0);
         TextUtil.drawText(this.comboText, this.scoreTextX + GameConfig.font.getHeight(), this.rowY + (GameConfig.font.getHeight() << 1), 10, 0);
      }

      if(newHighScore) {
         // Placed at rowY + 2h - h/2 for left-arrow height h; with h = 20 that is rowY + 30.
         TextUtil.drawText(this.newHighScoreText, this.titleX, this.rowY + (MenuImages.arrowLeft.getHeight() << 1) - MenuImages.arrowLeft.getHeight() / 2, 3, 0);
      }

   }

   public final boolean onSoftRight() {
      // Sets state 3 before switching to the mission screen, then saves progress.
      GameConfig.state = 3;
      Screen.setCurrent(new MissionScreen());
      GameConfig.saveProgress();
      return true;
   }

   public final boolean onSoftLeft() {
      // The left command carries the retry images, so it opens the loading screen, which loads the
      // level resources again.
      Screen.setCurrent(new LoadingScreen());
      return true;
   }

   public final boolean onFire() {
      return this.onSoftRight();
   }

   public LevelResultScreen() {
      this.backgroundDirty = true;
      this.showLogo = true;
      GameConfig.font.getHeight();
      this.backgroundDirty = false;
      this.showLogo = false;
      this.star1 = ImageLoader.load("/menu/goldStar.png");
      this.star2 = ImageLoader.load("/menu/goldStar.png");
      this.star3 = ImageLoader.load("/menu/goldStar.png");
      // Gold stars need a won level and a positive stored count. A count of 1 grays stars 2 and 3,
      // a count of 2 grays star 3, and 3 or more keeps all gold. A loss or a count of 0 grays all
      // three.
      if(levelWon && PlayerCareer.levelStars[LevelStars.levelIndex] > 0) {
         if(PlayerCareer.levelStars[LevelStars.levelIndex] < 2) {
            this.star3 = ImageLoader.load("/menu/grayStar.png");
            this.star2 = ImageLoader.load("/menu/grayStar.png");
         } else if(PlayerCareer.levelStars[LevelStars.levelIndex] < 3) {
            this.star3 = ImageLoader.load("/menu/grayStar.png");
         }
      } else {
         this.star1 = ImageLoader.load("/menu/grayStar.png");
         this.star2 = ImageLoader.load("/menu/grayStar.png");
         this.star3 = ImageLoader.load("/menu/grayStar.png");
      }

      this.centerX = GameConfig.screenWidth / 2;
      // Raises the star row by half a star height from mid-screen: on a 320-pixel screen with
      // 24-pixel stars centerY is 160 - 12 = 148.
      this.centerY = GameConfig.screenHeight / 2 - this.star1.getHeight() / 2;
      this.titleX = this.centerX;
      this.titleY = this.centerY - MenuImages.arrowRight.getHeight();
      // Middle of the space left of the centre star, minus half an arrow width; with width 240,
      // star 24 and arrow 16: (120 - 12) / 2 - 8 = 46.
      this.scoreLabelX = (GameConfig.screenWidth / 2 - this.star1.getWidth() / 2) / 2 - MenuImages.arrowLeft.getWidth() / 2;
      // Middle of the space right of the centre star, less half the left arrow width and plus the
      // right arrow width; with width 240, star 24 and both arrows 16: 132 + (240 - 132) / 2 - 8 +
      // 16 = 194.
      this.scoreTextX = (GameConfig.screenWidth / 2 + this.star1.getWidth() / 2) + (GameConfig.screenWidth - (GameConfig.screenWidth / 2 + this.star1.getWidth() / 2)) / 2 - MenuImages.arrowLeft.getWidth() / 2 + MenuImages.arrowRight.getWidth();
      this.rowY = this.centerY + MenuImages.arrowRight.getHeight();
      if(levelWon) {
         this.title = GameConfig.texts.getText(OptionsScreen.language, "TID_LEVELCOMP");
      } else {
         this.title = GameConfig.texts.getText(OptionsScreen.language, "TID_LEVELFAIL");
      }

      this.scoreLabel = GameConfig.texts.getText(OptionsScreen.language, "TID_SCORE");
      this.scoreText = GameConfig.getFont(0).format(score + "");
      this.topScoreLabel = GameConfig.texts.getText(OptionsScreen.language, "TID_TOPSCORE");
      this.topScoreText = GameConfig.getFont(0).format(PlayerCareer.topScores[LevelStars.levelIndex] + "");
      newHighScore = false;
      // Compared with the stored top score as it stands here, and only a strictly greater score
      // counts, so tying the top score shows no note.
      if(score > PlayerCareer.topScores[LevelStars.levelIndex]) {
         newHighScore = true;
         this.newHighScoreText = GameConfig.texts.getText(OptionsScreen.language, "TID_NEWHIGHSCORE");
      }

      if(LevelStars.stageType == 1) {
         this.comboLabel = GameConfig.texts.getText(OptionsScreen.language, "TID_COMBO");
         this.comboText = GameConfig.getFont(0).format(combo + "");
      } else if(LevelStars.stageType == 2) {
         this.comboLabel = GameConfig.texts.getText(OptionsScreen.language, "TID_STREAK");
         this.comboText = GameConfig.getFont(0).format(combo + "");
      }

      this.initCommands(MenuImages.retry, MenuImages.retrySelected, MenuImages.back, MenuImages.backSelected);
      GameConfig.state = 3;
   }
}
