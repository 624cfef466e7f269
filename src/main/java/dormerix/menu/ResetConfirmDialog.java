/*
 * Asks the player to confirm a full reset. The left soft key resets the options and then the
 * career; the right soft key changes nothing. With a parent set, both keys mark the dialog dirty
 * and report the key as handled, and without one they return false.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.gameplay.PlayerCareer;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;
import dormerix.system.ScreenMetrics;

public final class ResetConfirmDialog extends ThemedDialog {
   public final boolean onSoftRight() {
      if(this.parent != null) {
         this.dirty = true;
         return true;
      } else {
         return false;
      }
   }

   public final boolean onSoftLeft() {
      // Options are reset before the career, and both run whether or not a parent is set.
      OptionsScreen.resetGame();
      PlayerCareer.resetCareer();
      if(this.parent != null) {
         this.dirty = true;
         return true;
      } else {
         return false;
      }
   }

   public ResetConfirmDialog() {
      super(ScreenMetrics.margin, ScreenMetrics.top, GameConfig.screenWidth - 2 * ScreenMetrics.margin, ScreenMetrics.height, false);
      this.onHide();
      this.showLogo = false;
      GameConfig.texts.getText(OptionsScreen.language, "TID_SURE_RESETGAME");
      this.setText(GameConfig.texts.getText(OptionsScreen.language, "TID_SURE_RESETGAME"));
      this.initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
   }
}
