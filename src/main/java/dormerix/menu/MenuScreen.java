/*
 * Base for list menus built on ScrollMenu. It draws the shared themed background with an optional
 * logo and a HUD strip showing coins and collected stars, and it filters the left command through
 * GameConfig.hideLeftCommand. Subclasses toggle showLogo and showHud and override onItemSelected,
 * which does nothing here.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.TextUtil;
import dormerix.graphics.Painter;
import dormerix.gameplay.PlayerCareer;
import dormerix.screens.ScrollMenu;
import dormerix.system.MenuImages;

import javax.microedition.lcdui.Image;

public class MenuScreen extends ScrollMenu {
   protected boolean backgroundDirty = true;
   protected boolean showLogo = true;
   protected boolean showHud = true;

   public void drawBackground() {
      this.backgroundDirty = false;
      Painter.fillRectWithColor(11589863, 0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
      if(MenuImages.menuTop != null && MenuImages.menuBottom != null) {
         Painter.drawImage(MenuImages.menuTop, 0, 0, 20);

         // Repeats the bottom image from x = 0 in steps of its own width until the width is
         // covered, e.g. three copies of a 100-pixel tile on a 240-pixel screen.
         for(int x = 0; x < GameConfig.screenWidth; x += MenuImages.menuBottom.getWidth()) {
            Painter.drawImage(MenuImages.menuBottom, x, GameConfig.screenHeight, 36);
         }
      }

      if(this.showLogo && MenuImages.logo != null) {
         Painter.drawImage(MenuImages.logo, GameConfig.screenWidth / 2, GameConfig.screenHeight / 20, 17);
      }

      if(this.showHud) {
         // The strip is the font height plus 3 pixels; coins go near its right edge and the star
         // icon with total stars out of 180 at its left, all at half the strip height.
         int hudHeight = GameConfig.font.getHeight() + 3;
         Painter.setColor(2309810);
         Painter.fillStrip(0, 0, GameConfig.screenWidth, hudHeight);
         TextUtil.drawText(GameConfig.font.format(PlayerCareer.coins + " $"), GameConfig.screenWidth - 2, hudHeight / 2, 10, 0);
         Painter.drawImage(MenuImages.star, 0, hudHeight / 2, 6);
         TextUtil.drawText(GameConfig.font.format(PlayerCareer.totalStars() + "/" + 180), MenuImages.star.getWidth() + 2, hudHeight / 2, 6, 0);
      }

   }

   public void postRender() {
   }

   public final void initCommands(Image leftImage, Image leftSelectedImage, Image rightImage, Image rightSelectedImage) {
      // When hideLeftCommand is set both left images become null, so no left command is shown; the
      // right images pass through as given.
      super.initCommands(GameConfig.hideLeftCommand?null:leftImage, GameConfig.hideLeftCommand?null:leftSelectedImage, rightImage, rightSelectedImage);
   }

   public void onItemSelected(int index) {
   }
}
