/*
 * Shows a carousel of twenty harpoons where the player picks one to equip or buy. The static
 * selectedIndex persists between openings. The arrow buttons or the left/right keys step it with
 * wrap-around, and each step calls loadLabels, which refreshes the soft-key commands and
 * re-formats the name, price and stat strings from GameData. The constructor recomputes unlock
 * flags from the number of missions cleared. draw reads the PlayerCareer flags to choose the
 * locked or harpoon image, the equipped mark and the price. The left soft key equips a bought
 * harpoon or opens a BuyHarpoonDialog; the right soft key releases the harpoon images, and
 * onActivate reloads them.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.TextUtil;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.gameplay.GameData;
import dormerix.gameplay.PlayerCareer;
import dormerix.screens.ArrowButton;
import dormerix.screens.Button;
import dormerix.screens.Screen;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

import javax.microedition.lcdui.Image;

public final class HarpoonMenu extends ThemedScreen {

	// adresy obrazkow funkcji na ekranie
	private int leftButtonX;
	private int rightButtonX;
	private int buttonY;
	private int centerX;
	private int centerY;
	private int markX;
	private int markY;
	private int labelX;
	private int valueX;
	private int bottomY;
	private int nameX;
	private int nameY;
	private int priceY;

	private String harpoonName;
	private String shotSpeedLabel;
	private String angleSpeedLabel;
	private String accuracyLabel;
	private String priceValue;
	private String shotSpeedValue;
	private String angleSpeedValue;
	private String accuracyValue;
	/**
	 * Static, so the carousel reopens on the last viewed harpoon; onLeft and onRight keep it
	 * within 0..19.
	 */
	private static int selectedIndex = 0;
	private Image[] harpoonImages = null;
	private Image[] statImages;
	private Image lockedImage = null;
	private Image equippedMarkImage = null;

	/**
	 * Inicjalizuje menu zawierajace wyposazenie gracza(harpuny)
	 */
	public HarpoonMenu() {
		super();
		this.backgroundDirty = true;
		this.showLogo = false;
		this.showHud = true;

		// zaladuj obrazki do przegladania
		lockedImage = ImageLoader.load("/menu/b_locked.png");
		equippedMarkImage = ImageLoader.load("/menu/seteq.png");
		// Loads files b_harpoon_1 to b_harpoon_20; this count of 20 matches the wrap limits in
		// onLeft and onRight and the reload in onActivate.
		harpoonImages = new Image[20];
		for (int i = 0; i < harpoonImages.length; i++) {
			harpoonImages[i] = ImageLoader.load("/menu/b_harpoon_" + (i + 1)
					+ ".png");
		}

		statImages = new Image[4];
		statImages[0] = ImageLoader.load("/menu/stat_1.png");
		statImages[1] = ImageLoader.load("/menu/stat_2.png");
		statImages[2] = ImageLoader.load("/menu/stat_3.png");
		statImages[3] = ImageLoader.load("/menu/stat_4.png");

		// wspolrzędne obrazkow i napisow
		centerX = GameConfig.screenWidth / 2;
		// Every position below uses the first harpoon image's size; e.g. screenHeight 320 and
		// image height 100 give centerY 160 - 50 = 110.
		centerY = GameConfig.screenHeight / 2 - harpoonImages[0].getHeight()
				/ 2;
		markX = centerX + harpoonImages[0].getWidth() / 2;
		markY = centerY + harpoonImages[0].getHeight() / 2;
		// Centers the right arrow in the gap between the image's right edge and the screen edge:
		// with width 240 and image width 100 the edge is 170, the gap midpoint is 170 + 35 = 205,
		// minus half the arrow width.
		rightButtonX = (GameConfig.screenWidth / 2 + harpoonImages[0].getWidth()
				/ 2 + (GameConfig.screenWidth - (GameConfig.screenWidth / 2 + harpoonImages[0]
				.getWidth() / 2)) / 2)
				- MenuImages.arrowLeft.getWidth() / 2;
		// Centers the left arrow in the gap left of the image: with the same numbers, (120 - 50) /
		// 2 = 35, minus half the arrow width.
		leftButtonX = (GameConfig.screenWidth / 2 - harpoonImages[0].getWidth()
				/ 2)
				/ 2 - MenuImages.arrowLeft.getWidth() / 2;

		buttonY = centerY - MenuImages.arrowLeft.getHeight() / 2;

		nameX = centerX;
		nameY = centerY - harpoonImages[0].getHeight() / 2;
priceY = centerY+harpoonImages[0].getHeight()/2+6;
		// Stat labels line up with the left arrow, and stat values start just past the right edge
		// of the right arrow.
		labelX = leftButtonX;
		valueX = rightButtonX + MenuImages.arrowRight.getWidth();
		bottomY = centerY + harpoonImages[0].getHeight();
		// Tworzenie etykiet
		shotSpeedLabel = GameConfig.texts.getText(OptionsScreen.language,
				"TID_SHOT_SPEED");
		accuracyLabel = GameConfig.texts.getText(OptionsScreen.language,
				"TID_ACCURACY");
		angleSpeedLabel = GameConfig.texts.getText(OptionsScreen.language,
				"TID_ANGLE_SPEED");

		// Ids 100 and 101 link these buttons to handleCommand and to the findCommand lookups in
		// the release handlers.
		ArrowButton rightButton = new ArrowButton(rightButtonX, buttonY,
				MenuImages.arrowRight, MenuImages.arrowRightSelected, 101);
		rightButton.setScreen(this);
		rightButton.setDirection(1.0f);
		addCommand(rightButton);

		ArrowButton leftButton = new ArrowButton(leftButtonX, buttonY,
				MenuImages.arrowLeft, MenuImages.arrowLeftSelected, 100);
		leftButton.setScreen(this);
		leftButton.setDirection(-1.0f);
		addCommand(leftButton);
		// Unlock flags must be current before refreshButtons and loadLabels read harpoonUnlocked.
		updateUnlocks();
		refreshButtons();
		loadLabels();
	}

	/**
	 * The right command is always back; the left one is ok for a bought harpoon, buy for an
	 * unlocked one not yet bought, and empty for a locked one.
	 */
	private void refreshButtons() {
		initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.back,
				MenuImages.backSelected);
		if (PlayerCareer.harpoonBought[selectedIndex]) {
			initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.back,
					MenuImages.backSelected); // enter
		} else if (!PlayerCareer.harpoonBought[selectedIndex]
				&& PlayerCareer.harpoonUnlocked[selectedIndex] == true) {
			initCommands(MenuImages.buy, MenuImages.buySelected,
					MenuImages.back, MenuImages.backSelected); // buy
		} else if (PlayerCareer.harpoonUnlocked[selectedIndex] == false) {
			initCommands(null, null, MenuImages.back, MenuImages.backSelected); // locked
		}
	}

	/**
	 * Wczytaj opisy
	 */
        private void loadLabels() {
            // Runs first so the soft-key images follow the newly selected harpoon.
            refreshButtons();
		// Tworzenie etykiet
		harpoonName = GameConfig.getFont(0).format(GameData.harpoonNames[selectedIndex]
				+ "");
		// Column 0 of harpoonStats is formatted as the price with a dollar sign, e.g. 150 becomes
		// "150$".
		priceValue = GameConfig.getFont(0).format(GameData.harpoonStats[selectedIndex][0]
				+ "$");
		shotSpeedValue = GameConfig.getFont(0).format(GameData.harpoonStats[selectedIndex][1]
				+ "");
		angleSpeedValue = GameConfig.getFont(0).format(GameData.harpoonStats[selectedIndex][1]
				+ "");
		accuracyValue = GameConfig.getFont(0).format(GameData.harpoonStats[selectedIndex][2]
				+ "");
	}

	/**
	 * Wyrysuj wybierak wyposazenia wrazz z opisami
	 */
	public final void draw() {
		if (!PlayerCareer.harpoonUnlocked[selectedIndex]) {
			// zablokuj harpon
			Painter
					.drawImage(lockedImage, centerX, centerY,
							3);
		} else {
			Painter.drawImage(harpoonImages[selectedIndex], centerX, centerY,
					3);
		}
                // equippedHarpoon is one-based, so index 0 gets the mark when it holds 1.
                if ((PlayerCareer.equippedHarpoon == selectedIndex + 1)) {
			// zaznacz ze jest uzywany
			Painter.drawImage(equippedMarkImage, markX, markY,
					3);

		}
		// The price is drawn only for a harpoon that is unlocked and not yet bought.
		if (PlayerCareer.harpoonUnlocked[selectedIndex] == true
				&& PlayerCareer.harpoonBought[selectedIndex] == false) {
			// narysuj cene
			TextUtil.drawText(priceValue, nameX, priceY, 3, 0);
		}

		TextUtil
				.drawText(
						harpoonName,
						nameX,
						nameY
								- (2 + GameConfig.font
										.getHeight()),
						3, 0);

		// The three stat rows sit at bottomY - 2h + k*h + 14 for k = 1, 2, 3, where h is the font
		// height; e.g. h 12 and bottomY 260 give rows 262, 274 and 286. Labels sit one h left of
		// labelX and values one h right of valueX.
		TextUtil.drawText(shotSpeedLabel, labelX - GameConfig.font.getHeight(), bottomY
                - (GameConfig.font.getHeight() << 1)
                + (GameConfig.font.getHeight()) + 14, 6, 0);

		TextUtil.drawText(shotSpeedValue, valueX
				+ GameConfig.font.getHeight(), bottomY
				- (GameConfig.font.getHeight() << 1)
				+ (GameConfig.font.getHeight()) + 14, 10, 0);

		TextUtil.drawText(angleSpeedLabel, labelX - GameConfig.font.getHeight(), bottomY
                - (GameConfig.font.getHeight() << 1)
                + (GameConfig.font.getHeight() << 1) + 14,
				6, 0);

		TextUtil.drawText(angleSpeedValue, valueX
				+ GameConfig.font.getHeight(), bottomY
				- (GameConfig.font.getHeight() << 1)
				+ (GameConfig.font.getHeight() << 1) + 14, 10, 0);

		TextUtil.drawText(accuracyLabel, labelX - GameConfig.font.getHeight(), bottomY
                - (GameConfig.font.getHeight() << 1)
                + (GameConfig.font.getHeight() * 3) + 14,
				6, 0);

		TextUtil.drawText(accuracyValue, valueX
				+ GameConfig.font.getHeight(), bottomY
				- (GameConfig.font.getHeight() << 1)
				+ (GameConfig.font.getHeight() * 3) + 14,
				10, 0);
	}

	/**
	 * Sets the pressed state on the button with id 100 and returns false if that command is
	 * absent.
	 */
	public final boolean onLeftReleased() {
		Button button;
		button = findCommand(100);
		if (button != null) {
			button.setPressed(true);
			return true;
		}
		return false;
	}

	public final boolean onRightReleased() {
		Button button;
		button = findCommand(101);
		if (button != null) {
			button.setPressed(true);
			return true;
		}
		return false;
	}

	public final boolean onRight() {
		// Steps forward and wraps from 19 back to 0.
		selectedIndex++;
                if (selectedIndex >= 20) {
			selectedIndex = 0;
		}
	
		loadLabels();
		return true;
	}

	public final boolean onLeft() {

		// Steps back and wraps from 0 to 19.
		selectedIndex--;
		if (selectedIndex < 0) {
			selectedIndex = 19;
		}
		loadLabels();
		return true;
	}

	public final boolean onSoftLeft() {
		// A bought harpoon is equipped by storing its one-based id selectedIndex + 1; an unlocked
		// one opens a buy dialog overlay with this menu as parent; a locked one does nothing.
		if (PlayerCareer.harpoonBought[selectedIndex]) {
			// jesli przejelte to j ustaw jako domyslne
                        PlayerCareer.equippedHarpoon=selectedIndex+1;
		} else if (!PlayerCareer.harpoonBought[selectedIndex]
				&& PlayerCareer.harpoonUnlocked[selectedIndex] == true) {
			// jesli odblokowane, ale cena nie zostala zaplacona to
			// wyswietl dialog kupna
			Screen.setOverlay(new BuyHarpoonDialog(selectedIndex));
			Screen.getOverlay().setParent(this);
			this.dirty = true;
		}
		return true;
	}

	private static void updateUnlocks() {
		for (int i = 0; i < PlayerCareer.harpoonUnlocked.length; i++) {
			// Column 3 of harpoonStats is the number of cleared missions needed; e.g. a
			// requirement of 4 unlocks once missionsCleared reaches 4. Every flag is rewritten, so
			// it can also change back to false.
			if (PlayerCareer.missionsCleared >= GameData.harpoonStats[i][3]) {
				PlayerCareer.harpoonUnlocked[i] = true;
			} else {
				PlayerCareer.harpoonUnlocked[i] = false;
			}
		}
	}

	public final boolean handleCommand(int command, boolean released) {
		// The base class handles the command first; an unhandled press of 100 or 101 steps the
		// carousel, and an unhandled release returns false.
		if (super.handleCommand(command, released)) {
			return true;
		} else if (released) {
			return false;
		} else {
			deselectAll();
			if (command == 100) {
				onLeft();
				return true;
			} else if (command == 101) {
				onRight();
				return true;
			}
			return false;
		}
	}

	public final boolean onSoftRight() {
		// Leaving the menu frees all twenty harpoon images; onActivate sees the null array and
		// loads them again.
		if (harpoonImages != null) {
			for (int i = 0; i < harpoonImages.length; i++) {
				ImageLoader.release(harpoonImages[i]);
				harpoonImages[i] = null;
			}
		}
		harpoonImages = null;

		if (parent != null) {
			this.dirty = true;
			return true;
		}
		this.dirty = true;
		return true;
	}

	public final void onActivate() {
		super.onActivate();
		if (harpoonImages == null) {
			harpoonImages = new Image[20];
			for (int i = 0; i < harpoonImages.length; i++) {
				harpoonImages[i] = ImageLoader.load("/menu/b_harpoon_" + (i + 1)
						+ ".png");
			}

		}
	}

	public final void layout() {
		// The content area is a fixed 198 pixels high at the bottom of the screen, with 20 pixels
		// held back from its usable height; e.g. screenHeight 320 puts originY at 122.
		layoutHeight = 198;
		int y = GameConfig.screenHeight - layoutHeight;
		originX = 0;
		originY = y;
		areaWidth = GameConfig.screenWidth;
		areaHeight = layoutHeight - 20;
	}
}
