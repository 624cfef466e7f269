/*
 * Builds the first-run language picker, with eight language names as menu items. Choosing one runs
 * onItemSelected, whether the choice comes from an item command, the left soft key or the
 * constructor's own call with index 0. That method reloads the text bundle if the language
 * changed, records the choice in OptionsScreen.language, reloads the career and opens the sound
 * dialog. Item labels are read in the language current when the menu is built.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.TextBundle;
import dormerix.graphics.Painter;
import dormerix.gameplay.PlayerCareer;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

public final class LanguageMenu extends MenuScreen {
   /**
    * Places the menu area in a strip of fixed height 198 at the bottom of the screen, then raises
    * it 15 pixels; on a 320-pixel-tall screen originY ends at 320 - 198 - 15 = 107.
    */
   public final void layout() {
      this.layoutHeight = 198;
      int top = GameConfig.screenHeight - this.layoutHeight;
      this.originX = 0;
      this.originY = top;
      this.areaWidth = GameConfig.screenWidth;
      this.areaHeight = this.layoutHeight;
      this.originY -= 15;
   }

   public LanguageMenu() {
      this.showLogo = false;
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_ENG"));
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_GER"));
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_SPA"));
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_ITA"));
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_FRA"));
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_POR"));
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_BRA"));
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_TUR"));
      this.initCommands(MenuImages.ok, MenuImages.okSelected, null, null);
      GameConfig.texts.getText(OptionsScreen.language, "ID_SELECT_LANGUAGE");
      // Selecting item 0 here runs the whole selection path at once, so the language, career and
      // sound dialog are set up as soon as the menu is built.
      this.onItemSelected(0);
   }

   public final void drawBackground() {
      Painter.setColor(0);
      Painter.fillStrip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
   }

   /**
    * The menu index is passed straight to TextBundle.load as the language index, so the item order
    * above must match the bundle's language order.
    */
   public final void onItemSelected(int index) {
      // a language that is already loaded keeps its texts
      if(index != TextBundle.currentLanguage) {
         GameConfig.texts = TextBundle.load("/gameTexts.EEE", index);
      }

      // Stored after the reload so later getText calls use the new index; the career reload and
      // the sound dialog follow, in that order.
      OptionsScreen.language = index;
      PlayerCareer.loadCareer();
      GameConfig.showSoundDialog();
   }

   public final boolean handleCommand(int command, boolean released) {
      boolean handled = false;
      // Commands from 1000 up map to menu items, so command 1003 selects index 3 just as choosing
      // that row would.
      if(command >= 1000) {
         this.onItemSelected(command - 1000);
         handled = true;
      } else {
         handled = super.handleCommand(command, released);
      }

      return handled;
   }

   /**
    * The right command images are null, so the right soft key is reported as not handled.
    */
   public final boolean onSoftRight() {
      return false;
   }

   public final boolean onSoftLeft() {
      this.onItemSelected(this.selectedIndex);
      return true;
   }
}
