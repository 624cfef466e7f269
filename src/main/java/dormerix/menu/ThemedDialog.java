/*
 * Gives scrolling text dialogs the menu look: a solid fill, the top image and tiled bottom images
 * when both are loaded, and the logo when showLogo is set. Both constructors pass their arguments
 * on to ScrollText unchanged.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.graphics.Painter;
import dormerix.screens.Screen;
import dormerix.screens.ScrollText;
import dormerix.system.MenuImages;

public class ThemedDialog extends ScrollText {
   /**
    * Cleared on each drawBackground call.
    */
   private boolean backgroundDirty = true;
   protected boolean showLogo = true;

   public final void drawBackground() {
      this.backgroundDirty = false;
      Painter.fillRectWithColor(11589863, 0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
      if(MenuImages.menuTop != null && MenuImages.menuBottom != null) {
         Painter.drawImage(MenuImages.menuTop, 0, 0, 20);

         // Bottom tiles are drawn at y = screen height, repeated every tile width across the
         // screen.
         for(int x = 0; x < GameConfig.screenWidth; x += MenuImages.menuBottom.getWidth()) {
            Painter.drawImage(MenuImages.menuBottom, x, GameConfig.screenHeight, 36);
         }
      }

      if(this.showLogo && MenuImages.logo != null) {
         Painter.drawImage(MenuImages.logo, GameConfig.screenWidth / 2, GameConfig.screenHeight / 20, 17);
      }

   }

   public final void postRender() {
   }

   public ThemedDialog(int x, int y, int width, int height, boolean scrollable, int font, boolean layoutFixed, Screen parent) {
      super(x, y, width, height, scrollable, font, layoutFixed, parent);
   }

   public ThemedDialog(int x, int y, int width, int height, boolean scrollable) {
      super(x, y, width, height, scrollable);
   }
}
