/*
 * Main menu with six items: career, inventory, aquarium, help, options and quit. Each of the first
 * five opens its screen as an overlay with this menu as parent and marks the menu dirty; quit
 * makes an exit dialog the current screen. Items are chosen by the left soft key on the
 * highlighted row or by item commands, and each activation moves the highlight back to the first
 * item.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.screens.Screen;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

public final class StartMenu extends MenuScreen {
   private int elapsedMs = 0;
   /**
    * Item indices match the order of the addItem calls in the constructor; reordering the items
    * there needs the same change here.
    */
   private int careerItem = 0;
   private int inventoryItem = 1;
   private int aquariumItem = 2;
   private int helpItem = 3;
   private int optionsItem = 4;
   private int quitItem = 5;

   public final void onItemSelected(int index) {
      // Separate ifs rather than else-if; the indices are distinct, so at most one branch runs for
      // a given index.
      if(index == this.careerItem) {
         Screen.setOverlay(new WorldSelectMenu());
         // The overlay is read back through Screen.getOverlay so the parent is set on the instance
         // just installed.
         Screen.getOverlay().setParent(this);
         this.dirty = true;
      }

      if(index == this.inventoryItem) {
         Screen.setOverlay(new InventoryMenu());
         Screen.getOverlay().setParent(this);
         this.dirty = true;
      }

      if(index == this.aquariumItem) {
         Screen.setOverlay(new FishMenu());
         Screen.getOverlay().setParent(this);
         this.dirty = true;
      }

      if(index == this.helpItem) {
         Screen.setOverlay(new MissionTypeMenu());
         Screen.getOverlay().setParent(this);
         this.dirty = true;
      }

      if(index == this.optionsItem) {
         Screen.setOverlay(new OptionsScreen());
         Screen.getOverlay().setParent(this);
         this.dirty = true;
      }

      if(index == this.quitItem) {
         Screen.setCurrent(new ExitDialog());
      }

   }

   public final void onActivate() {
      super.onActivate();
      this.selectedIndex = 0;
   }

   public final boolean handleCommand(int command, boolean released) {
      boolean handled = false;
      // Releases always go to the superclass, so here item commands take effect on press only.
      if(released) {
         handled = super.handleCommand(command, released);
      } else if(command >= 1000) {
         // commands from 1000 up select the menu item with that offset
         this.onItemSelected(command - 1000);
         handled = true;
      } else {
         handled = super.handleCommand(command, released);
      }

      return handled;
   }

   public final boolean onSoftLeft() {
      this.onItemSelected(this.selectedIndex);
      return true;
   }

   public final void drawBackground() {
      super.drawBackground();
   }

   public final void advanceTime(float delta) {
      super.advanceTime(delta);
      // Adds whole milliseconds per call; a delta of 0.0333 seconds adds 33.
      this.elapsedMs += (int)(delta * 1000.0F);
   }

   public StartMenu() {
      this.showLogo = true;
      this.showHud = true;
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_JAVA_CAREER"));
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_INVENTORY"));
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_JAVA_AQUARIUM"));
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_JAVA_HELP"));
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_OPTIONS"));
      this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_JAVA_QUIT"));
      this.initCommands(MenuImages.ok, MenuImages.okSelected, null, null);
   }
}
