/*
 * Asks whether to enable sound over a black screen with a sound icon. The left soft key or fire
 * turns music on, restores the sound effect volume when the current one is 0 and sets soundOn. The
 * right soft key turns music off, zeroes the volume and clears soundOn. Either answer then makes a
 * new SplashScreen current.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.TextUtil;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.screens.Screen;
import dormerix.system.OptionsScreen;
import dormerix.system.SoundManager;

import javax.microedition.lcdui.Image;

public final class SoundDialog extends TextMenu {
   private Image soundIcon = null;

   public final boolean onSoftLeft() {
      GameConfig.sound.enableMusic();
      if(SoundManager.currentVolume == 0) {
         // Only a zero volume is replaced, so a volume that is already set keeps its value.
         SoundManager.currentVolume = SoundManager.sfxVolume;
      }

      OptionsScreen.soundOn = true;
      pushNextScreen();
      return true;
   }

   public final boolean onSoftRight() {
      GameConfig.sound.disableMusic();
      if(SoundManager.currentVolume != 0) {
         SoundManager.currentVolume = 0;
      }

      OptionsScreen.soundOn = false;
      pushNextScreen();
      return true;
   }

   public final boolean onFireReleased() {
      // Fire release goes to the left soft key's release handler, matching onFire.
      return this.onSoftLeftReleased();
   }

   public final boolean onFire() {
      return this.onSoftLeft();
   }

   private static void pushNextScreen() {
      Screen.setCurrent(new SplashScreen());
   }

   public final void draw() {
      Painter.setColor(0);
      Painter.fillStrip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
      if(this.soundIcon != null) {
         Painter.drawImage(this.soundIcon, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, 3);
      }

      TextUtil.drawText(GameConfig.texts.getText(OptionsScreen.language, "TID_ENABLESOUND"), GameConfig.screenWidth / 2, 4 * GameConfig.screenHeight / 5, 3, 0);
   }

   public SoundDialog(String title, String text, int style, String imagePrefix, int priority, long time) {
      super(title, text, style, imagePrefix, 1);
      // soundOn stays false until the player answers.
      OptionsScreen.soundOn = false;
      this.soundIcon = ImageLoader.load("/menu/sound_ico_1.png");
   }
}
