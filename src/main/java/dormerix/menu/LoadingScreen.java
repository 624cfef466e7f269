/*
 * Shows a loading bar while the level resources load across drawn frames. Each draw advances
 * stepCount, and advanceTime acts on it: at 5 it loads the map resource, and at 11 it finishes the
 * load, marks the screen dirty and sets GameConfig.state to 4. On portrait screens the lines
 * vector is drawn centred, and the left soft key can also finish the load once the count passes
 * 11.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.TextUtil;
import dormerix.graphics.Painter;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;
import java.util.Random;
import java.util.Vector;

public final class LoadingScreen extends ThemedScreen {
   /**
    * Text lines drawn centred in portrait mode; the constructor creates the vector empty.
    */
   private Vector lines;
   private int backgroundColor = -16777216;
   private int progressBarHeight = 30;
   private int fillColor = -418221;
   private int textHeight = 22;
   private int stepCount = 0;
   private int pendingCount = 0;

   public final void layout() {
   }

   public final void drawBackground() {
      super.drawBackground();
   }

   public final void postRender() {
   }

   public final void draw() {
      int lineHeight = GameConfig.getFont(0).getHeight();
      int barY = GameConfig.screenHeight - MenuImages.ok.getHeight() / 2 - this.progressBarHeight;
      Painter.setColor(this.backgroundColor);
      Painter.fillStrip(0, barY, GameConfig.screenWidth, this.progressBarHeight);
      Painter.setColor(this.fillColor);
      // Centres the fill inside the bar: with a bar of 30 and a fill of 22 it starts 4 pixels
      // lower.
      barY += (this.progressBarHeight - this.textHeight) / 2;
      // progress fill grows by a tenth of the width per drawn frame
      Painter.fillStrip(0, barY, this.stepCount * GameConfig.screenWidth / 10, this.textHeight);
      TextUtil.drawText(GameConfig.texts.getText(OptionsScreen.language, "TID_LOADING"), GameConfig.screenWidth / 2, barY + this.textHeight, 33, 0);
      if(GameConfig.screenWidth < GameConfig.screenHeight) {
         int lineCount = this.lines.size();
         int centerY = GameConfig.screenHeight / 2;
         // Starts the block so its middle sits at mid-screen: 4 lines of 12 pixels on a 320 screen
         // start at 160 - 24 = 136; screens narrower than 176 move it up one more line.
         int lineY = centerY - lineCount * lineHeight / 2;
         if(GameConfig.screenWidth < 176) {
            lineY -= lineHeight;
         }

         for(int index = 0; index < lineCount; ++index) {
            TextUtil.drawText((String)this.lines.elementAt(index), GameConfig.screenWidth / 2, lineY, 17, 0);
            lineY += lineHeight;
         }
      }

      // Counted after drawing, so the loading steps in advanceTime follow the number of painted
      // frames rather than elapsed time.
      ++this.stepCount;
   }

   public final void advanceTime(float delta) {
      // Both checks are exact matches, so each step runs only on advanceTime calls made while draw
      // has left the count at that value.
      if(this.stepCount == 5) {
         String path = "/map1.lrs";
         GameConfig.getLoader().resetLoad();
         GameConfig.getLoader().loadResource(path);
         GameConfig.getLoader().loadResource(path);
         GameConfig.getLoader().loadResource(path);
         GameConfig.getLoader().loadResource(path);
         GameConfig.getLoader().loadResource(path);
         GameConfig.getLoader().loadResource(path);
      } else {
         if(this.stepCount == 11) {
            GameConfig.getLoader().finishLoad();
            this.dirty = true;
            GameConfig.state = 4;
         }

      }
   }

   public final boolean onSoftLeft() {
      boolean handled = false;
      if(GameConfig.screenWidth < GameConfig.screenHeight) {
         // Acts only after the count has passed 11, the point where advanceTime runs the finish
         // step.
         if(this.stepCount > 11) {
            GameConfig.getLoader().finishLoad();
            this.dirty = true;
            GameConfig.state = 4;
            handled = true;
         } else {
            handled = false;
         }
      }

      return handled;
   }

   public LoadingScreen() {
      this.lines = new Vector();
      this.backgroundDirty = false;
      this.showLogo = false;
      // Stops the current player before loading begins.
      GameConfig.sound.stopCurrentPlayer();
      GameConfig.state = 3;
   }

   static {
      new Random();
   }
}
