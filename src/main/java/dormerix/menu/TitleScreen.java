/*
 * Shows the splash image with a loading caption, plus a free-trial note when that flag is set. The
 * second draw starts the game and clears GameState.active. Once more than four seconds have passed
 * and more than two frames are drawn, advanceTime clears the current screen, stops or starts menu
 * music and opens the start screen. Whether music stops or starts depends on whether the canvas is
 * shown and sound is on.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.TextUtil;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.gameplay.GameState;
import dormerix.screens.Screen;
import dormerix.system.Application;
import dormerix.system.OptionsScreen;

import javax.microedition.lcdui.Image;

public final class TitleScreen extends Screen {
   private Image splashImage = null;
   private float elapsedSeconds = 0.0F;
   private int frameCount = 0;

   public final void drawBackground() {
   }

   public final void postRender() {
   }

   public final void draw() {
      if(this.splashImage != null) {
         Painter.drawImage(this.splashImage, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, 3);
      } else {
         // When splashImage is null, a solid fill takes its place.
         Painter.fillRectWithColor(4210943, 0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
      }

      int fontHeight = GameConfig.font.getHeight();
      TextUtil.drawText(GameConfig.texts.getText(OptionsScreen.language, "TID_LOADING"), areaWidth >> 1, GameConfig.screenHeight - 3 * fontHeight / 2, 17, 0);
      if(GameConfig.freeTrial) {
         // The trial note is centred on half the area width, five font heights from the top.
         TextUtil.drawText(GameConfig.texts.getText(OptionsScreen.language, "ID_FREE_TRIAL"), areaWidth >> 1, fontHeight * 5, 17, 0);
      }

      ++this.frameCount;
      // start the game once the splash has been drawn at least once
      if(this.frameCount == 2) {
         GameConfig.startGame();
         GameState.active = false;
      }

   }

   public final void advanceTime(float delta) {
      this.elapsedSeconds += delta;
      // Both conditions are needed: the time keeps the splash up for over four seconds, and
      // frameCount > 2 means startGame has already run on frame 2.
      if(this.elapsedSeconds > 4.0F && this.frameCount > 2) {
         Screen.setCurrent(null);
         Application.getInstance();
         // A hidden canvas stops the music; otherwise music plays only when sound is on, with the
         // track chosen by isPremium.
         if(!Application.canvas.shown) {
            GameConfig.sound.stopMusic();
         } else if(OptionsScreen.soundOn) {
            if(GameConfig.isPremium()) {
               GameConfig.sound.playMidi("/mainmenu.mid");
            } else {
               GameConfig.sound.playMidi("/galaxy_3.mid");
            }
         }

         GameConfig.showStartScreen();
      }

   }

   public TitleScreen() {
      this.splashImage = ImageLoader.load("/menu/splash.png");
      this.elapsedSeconds = 0.0F;
   }
}
