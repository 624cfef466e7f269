/*
 * Shows the pause menu over gameplay, with continue, options, restart level and quit in that
 * order. Building it sets GameState.paused, and in this file only the continue item clears it
 * again, after it restarts the music and removes the overlay. Each of the other items opens its
 * own screen as an overlay with this menu as parent. Only the ok command is set, so the right soft
 * key has no command.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.gameplay.GameState;
import dormerix.screens.Screen;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

public final class PauseMenu extends MenuScreen {
	public final void layout() {
		// Uses the same fixed 198-pixel area at the bottom of the screen as the harpoon menu, but
		// with its full height.
		layoutHeight = 198;
		int y = GameConfig.screenHeight - layoutHeight;
		originX = 0;
		originY = y;
		areaWidth = GameConfig.screenWidth;
		areaHeight = layoutHeight;
	}

	public PauseMenu() {
		super();
		this.showLogo = false;
		backgroundDirty = false;
		GameState.paused = true;
		addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_JAVA_CONTINUE"));
		addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_OPTIONS"));
		addItem(GameConfig.texts
				.getText(OptionsScreen.language, "TID_JAVA_RESTARTLEVEL"));
		addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_JAVA_QUIT"));

		initCommands(MenuImages.ok, MenuImages.okSelected, null, null);

		GameConfig.texts.getText(OptionsScreen.language, "TID_HEADER_PAUSE");
	}

	public final void onActivate() {
		super.onActivate();
		selectedIndex = 0;
	}

	public final void onItemSelected(int selectedItemIndex) {
		switch (selectedItemIndex) {
		case 0:
			GameConfig.sound.playMidi("/galaxy_3.mid");
			// If no parent is set, a fresh GameHud is attached; its constructor also makes it
			// GameHud.instance.
			if (this.getParent() == null) {
				this.setParent(new GameHud());
			}
			// zdejmij menu pauzy
			Screen.setOverlay(null);
			this.dirty = true;

			GameState.paused = false;
			break;
		case 1:
			Screen.setOverlay(new OptionsScreen());
			Screen.getOverlay().setParent(this);
			this.dirty = true;
			break;
		case 2:
			Screen.setOverlay(new RetryDialog());
			Screen.getOverlay().setParent(this);
			this.dirty = true;
			break;
		case 3:
			Screen.setOverlay(new QuitDialog());
			Screen.getOverlay().setParent(this);

			this.dirty = true;
			break;
		}
	}

	/**
	 * Every press is treated as item id 1000 + n and selects item n, e.g. 1002 opens the restart
	 * dialog; ids outside 1000..1003 match no case and do nothing.
	 */
	public final boolean handleCommand(int command, boolean wasReleased) {
		// jezeli to nie wcisniecie sofkeya tylko cos innego
		if (!wasReleased) {
			// wykonaj komenda nr(command)-1000
			onItemSelected(command - 1000);
			return true;
		} else {
			// puszczony softkey
			return super.handleCommand(command, wasReleased);
		}
	}

	public final boolean onSoftLeft() {
		// wscisniecie softkeya
		onItemSelected(this.selectedIndex);
		return true;
	}
}
