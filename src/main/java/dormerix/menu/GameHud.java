/*
 * Draws the in-game heads-up display and passes key presses on to the running game session.
 * setScore and setStatus format the score, health, combo and missile counts into strings with the
 * configured font. draw only paints those cached strings, so the screen changes only after one of
 * those setters is called. LevelStars.stageType decides at construction whether fish images and a
 * combo or streak label are prepared, and draw checks the same type before painting them. The
 * right soft key or an interruption opens a PauseMenu overlay with this HUD as its parent, and the
 * left soft key fires the current harpoon.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.KeyEvent;
import dormerix.core.TextUtil;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.gameplay.EmptyHolder;
import dormerix.gameplay.GameState;
import dormerix.gameplay.LevelStars;
import dormerix.screens.Screen;
import dormerix.system.OptionsScreen;
import dormerix.system.MenuImages;

import javax.microedition.lcdui.Image;

public final class GameHud extends Screen {

	/**
	 * Each new HUD replaces this static reference in its constructor, so it points at the most
	 * recently built HUD.
	 */
	public static GameHud instance = null;
	private EmptyHolder statsTracker = new EmptyHolder();
	private String scoreLabel;
	private String scoreValue;
	private String hpValue;
	private String comboLabel;
	private String comboValue;
	private String missilesValue;
        // na ktorej wysokosci w pionie leza opisy
	private int rowY;
	private int frameTimer = 0;
	private Image[] fishImages = null;
	private Image slotImage = null;

	/**
	 * Leaves comboValue unchanged and refreshes the other three strings; health is shown as a
	 * percentage, e.g. health 75 becomes "HP: 75%".
	 */
	public final void setScore(int score, int health, int missiles) {
		this.hpValue = GameConfig.font.format("HP: " + health + "%");
		scoreValue = GameConfig.font.format(score + "");
		missilesValue = GameConfig.font.format(missiles + "");
	}

	/**
	 * Same as setScore but also refreshes the combo counter, which draw shows only for stage types
	 * 1 and 2.
	 */
	public final void setStatus(int score, int health, int combo, int missiles) {
		this.hpValue = GameConfig.font.format("HP: " + health + "%");
		scoreValue = GameConfig.font.format(score + "");
		comboValue = GameConfig.font.format(combo + "");
		missilesValue = GameConfig.font.format(missiles + "");
	}

	/**
	 * Inicjalizuje reprezentacje obiektu i przygotowuje grafiki.
	 */
	public GameHud() {
		super();
		instance = this;
		this.visible = false;
		// Without a shot button the left command gets no images, and the pause image is used for
		// both states of the right command.
		if (GameConfig.shotButton) {
			this.initCommands(MenuImages.shot, MenuImages.shotSelected,
					MenuImages.pause, MenuImages.pauseSelected);
		} else {
			this.initCommands(null, null, MenuImages.pause,
					MenuImages.pause);
		}

		// Collects up to two images, taking the fish kinds with a positive target in index order;
		// kind k loads fish(k+1).png, e.g. targetFish {0,3,5} loads fish2 and fish3.
		if (LevelStars.stageType == 2) {
			fishImages = new Image[2];
			for (int k = 0, j = 0; k < LevelStars.targetFish.length
					&& j < 2; k++) {
				if (LevelStars.targetFish[k] > 0) {
					fishImages[j++] = ImageLoader
							.load("/gameplay/fish"
									+ (k + 1) + ".png");

				}
			}
		}
		slotImage = ImageLoader
				.load("/gameplay/missle_slot_full_small.png");
		scoreLabel = GameConfig.texts.getText(OptionsScreen.language,
				"TID_SCORE");
		// Type 1 calls the counter a combo and type 2 a streak; any other type leaves comboLabel
		// null, and draw skips that row for those types.
		if (LevelStars.stageType == 1) {
			this.comboLabel = GameConfig.texts.getText(OptionsScreen.language,
					"TID_COMBO");
		} else if (LevelStars.stageType == 2) {
			this.comboLabel = GameConfig.texts.getText(OptionsScreen.language,
					"TID_STREAK");
		}
	}

	public final void drawBackground() {
	}

	public final void draw() {

		if (LevelStars.stageType == 2) {
			Painter.drawImage(fishImages[0],
					GameConfig.screenWidth - fishImages[0].getWidth()/2, fishImages[0].getHeight()/2,
					3);
			Painter.drawImage(fishImages[1],
					GameConfig.screenWidth - fishImages[0].getWidth()/2, fishImages[0].getHeight(),
					3);
		}

		// narysuj miejsce na amunicje
		Painter.drawImage(slotImage, 5, rowY
				+ (GameConfig.font.getHeight() << 1) + 3,
				20);

		// Text rows start a third of a font height from the top and are one font height apart:
		// score in row 0, health in row 1, missiles in row 2 and combo in row 3.
		rowY = (GameConfig.font.getHeight() / 3);

                //narysuj opis wyniku
		TextUtil
				.drawText(scoreLabel + GameConfig.font.format(": ")
						+ scoreValue, 5, rowY,
						20,
						0);
                //narysuj opis zycia
		TextUtil
				.drawText(GameConfig.font.format(" ") + hpValue, 5,
						rowY + GameConfig.font.getHeight(),
						20,
						0);
                //narysuj opis bonus za predkosc
		TextUtil.drawText(GameConfig.font.format(" ") + missilesValue, 20, 
                        rowY + (GameConfig.font.getHeight() << 1),
                        20, 0);
                //narysuj opis combo
		if (LevelStars.stageType == 1
				|| LevelStars.stageType == 2) {
			TextUtil.drawText(comboLabel + GameConfig.font.format(": ")
					+ comboValue, 5, 
					rowY + (GameConfig.font.getHeight() * 3),
                        20, 0);
		}
	}

	public final void postRender() {
	}

	public final void onInterrupted() {
		// Building a PauseMenu sets GameState.paused, so an interruption stops play just as the
		// right soft key does.
		Screen.setOverlay(new PauseMenu());
		Screen.getOverlay().setParent(this);
		this.dirty = true;
	}

	/**
	 * Przejdz do menu pauzy
	 */
	public final boolean onSoftRight() {
		Screen.setOverlay(new PauseMenu());
		Screen.getOverlay().setParent(this);

		this.dirty = true;

		return true;
	}

	public final boolean onFire() {
		// Clears the pause flag only when a game is active and paused; the key counts as handled
		// in every case.
		if (GameState.active && GameState.paused == true) {
			GameState.paused = false;
			return true;
		}
		return true;
	}

	/**
	 * Strzal aktualnym harpunem
	 */
	public final boolean onSoftLeft() {
		GameState.session.fire(GameState.session.harpoonFrame);
		return true;
	}

	/**
	 * Obsluga klawiatury
	 */
	public final boolean handleKey(final KeyEvent e) {
		// A press clears command highlights and goes to the left soft key, the right soft key or
		// the session; a release goes to the matching release handler.
		if (!e.released) {
			deselectAll();
			if (e.keyCode == GameConfig.softLeftKey) {
				return this.onSoftLeft();
			} else if (e.keyCode == GameConfig.softRightKey) {
				return onSoftRight();
			} else {
				return onOtherKey(e.keyCode);
			}
		}

		if (e.keyCode == GameConfig.softLeftKey) {
			return onSoftLeftReleased();
		} else if (e.keyCode == GameConfig.softRightKey) {
			return onSoftRightReleased();
		} else {
			return onOtherKeyReleased(e.keyCode);
		}
	}

	public final boolean onOtherKey(int keyCode) {
		GameState.session.onKey(keyCode);
		return true;
	}

	/**
	 * Each release of a non-soft key calls the session's init, as the counterpart to onKey on
	 * press.
	 */
	public final boolean onOtherKeyReleased(final int keyCode) {
		GameState.session.init();
		return true;
	}

}
