/*
 * Presents a two-item menu that leads to the ship and harpoon selection screens. Items are added
 * as boats and then harpoons, which matches boatIndex 0 and harpoonIndex 1. Choosing an item
 * resets GameState.combo and opens the submenu as an overlay with this menu as parent. The right
 * soft key replaces the current screen with StartMenu.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.gameplay.GameState;
import dormerix.screens.Screen;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

public final class InventoryMenu extends MenuScreen {
	
	private int harpoonIndex = 1;
	private int boatIndex = 0;

	/**
	 * Initialize the menu.
	 */
	public InventoryMenu() {
		super();
		this.showLogo = true;
		this.showHud = true;
		addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_BOATS"));
		addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_HARPOONS"));

		this.initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
	}

	/**
	 * Wchodze do menu
	 */
	public final void onActivate() {
		super.onActivate();
		// Each activation moves the highlight back to the first item, boats.
		selectedIndex = 0;
	}

	// reakcja na wybor elementu
	public final void onItemSelected(int index) {
		if (index == boatIndex) {
			// przejdz do menu statkow
			GameState.combo = 0;
			Screen.setOverlay(new ShipMenu());
			Screen.getOverlay().setParent(this);
			this.dirty = true;
		}
		if (index == harpoonIndex) {
			// przejdz do menu harpunow
			GameState.combo = 0;
			Screen.setOverlay(new HarpoonMenu());
			Screen.getOverlay().setParent(this);
			this.dirty = true;
		}
	}

	/**
	 * Jeśli softkey to zareaguj
	 */
	public final boolean handleCommand(final int commandId, final boolean released) {
		// Dla rozlaczonego softkeya
		if (released) {
			// Releases go straight to the base handler; a press with id 1000 + n selects item n,
			// e.g. 1001 opens the harpoon menu.
			return super.handleCommand(commandId, released);
		} else {
			// jesli nie jest softkeyem
			if (commandId >= 1000) {
				// wybierz potwierdz
				onItemSelected(commandId - 1000);
				return true;
			} else {
				return super.handleCommand(commandId, released);
			}
		}
	}

	public final boolean onSoftRight() {
		Screen.setCurrent(new StartMenu());
		return true;
	}

	public final boolean onSoftLeft() {
		// Confirms whichever item is highlighted, using the same path as an item command.
		onItemSelected(this.selectedIndex);
		return true;
	}
}
