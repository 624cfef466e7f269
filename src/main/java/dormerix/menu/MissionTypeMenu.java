/*
 * Lets the player page through descriptions of three mission types (score, combo and streak) with
 * arrow buttons or the left/right keys. The static missionType persists between openings and wraps
 * within 0..2. Each change calls refreshText, which looks up the localized title and description
 * and puts them into the two ScrollText boxes that draw paints. handleCommand dispatches arrow
 * button ids 100 and 101 on press, and the release handlers set the pressed state of the matching
 * button. The soft keys offer only the back command.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.screens.ArrowButton;
import dormerix.screens.Button;
import dormerix.screens.ScrollText;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;

public final class MissionTypeMenu extends ThemedScreen {

	/**
	 * Static, so reopening shows the last viewed type: 0 is score, 1 is combo, 2 is streak.
	 */
	private static int missionType = 0;
        
        
	private String titleText;
        private String descText;
        private ScrollText descBox;
        private ScrollText titleBox;
	
        private int leftButtonX;
        private int rightButtonX;
        private int buttonY;

	/**
	 * Inicjalizuje przegladarke celow
	 */
	public MissionTypeMenu() {
            
		this.showLogo = false;

		initCommands(null, null, MenuImages.back, MenuImages.backSelected);
                
		// utworz skrolowany fragment ekranu
		descBox = new ScrollText(2, 2, GameConfig.screenWidth - 2,
				(GameConfig.screenHeight - 2), false);
                titleBox = new ScrollText(2, (GameConfig.screenHeight/10), GameConfig.screenWidth - 2,
				(GameConfig.screenHeight/10), false);
		this.onHide();
		MenuImages.arrowUp.getWidth();
		// The right arrow sits one and a half arrow widths from the right edge, mirroring the left
		// arrow at half a width; e.g. width 240 and arrow 20 give x 210 and 10.
		rightButtonX = GameConfig.screenWidth - MenuImages.arrowLeft.getWidth() - (MenuImages.arrowLeft.getWidth()/2);
		leftButtonX = MenuImages.arrowLeft.getWidth()/2;
		buttonY = GameConfig.screenHeight / 10;

		ArrowButton rightButton = new ArrowButton(rightButtonX, buttonY, MenuImages.arrowRight, MenuImages.arrowRightSelected, 101);
		rightButton.setScreen(this);
		rightButton.setDirection(1.0f);
		this.addCommand(rightButton);

		ArrowButton leftButton = new ArrowButton(leftButtonX, buttonY, MenuImages.arrowLeft, MenuImages.arrowLeftSelected, 100);
		leftButton.setScreen(this);
		leftButton.setDirection(-1.0f);
		this.addCommand(leftButton);
		refreshText();
	}

	private void refreshText() {
		if (missionType == 0) {
			// jesli ty typ celu
			titleText = "";
                        descText="";
			titleText += GameConfig.texts.getText(OptionsScreen.language,
					"TID_MISSIONTYPE_SCORE");
                        // Each description gets the same two leading characters ahead of its
                        // localized text.
                        descText +=""+'\u00ff';
                        descText +=""+'\u00ff';
                        descText +=GameConfig.texts.getText(OptionsScreen.language,
					"TID_MISSIONTYPE_SCORE_DESCRITPION");
		} else if (missionType == 1) {
			titleText = "";
                        descText="";
			titleText += GameConfig.texts.getText(OptionsScreen.language,
					"TID_MISSIONTYPE_COMBO");
                        descText +=""+'\u00ff';
                        descText +=""+'\u00ff';
                        descText +=GameConfig.texts.getText(OptionsScreen.language,
					"TID_MISSIONTYPE_COMBO_DESCRITPION");
		} else if (missionType == 2) {
			titleText = "";
                        descText="";
			titleText += GameConfig.texts.getText(OptionsScreen.language,
					"TID_MISSIONTYPE_STREAK");
                        descText +=""+'\u00ff';
                        descText +=""+'\u00ff';
                        descText +=GameConfig.texts.getText(OptionsScreen.language,
					"TID_MISSIONTYPE_STREAK_DESCRITPION");
		}
		// Both boxes are updated together so the title and description always match missionType.
		descBox.setText(descText);
                titleBox.setText(titleText);
	}

	public final boolean handleCommand(int command, boolean released) {
		// A press of 100 or 101 that the base class does not handle steps back or forward; an
		// unhandled release returns false.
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

	public final void draw() {
		descBox.draw();
                titleBox.draw();
	}

	public final boolean onSoftRight() {
		if (this.parent != null) {
			this.dirty = true;
			return true;
		}
		this.dirty = true;
		return true;
	}

	public final boolean onRight() {
		// Wraps from 2 back to 0.
		missionType++;
                if (missionType >= 3) {
                    missionType = 0;
                }
                refreshText();
		return true;
	}

	public final boolean onLeft() {
		// Wraps from 0 to 2.
		missionType--;

		if (missionType < 0) {
			missionType = 2;
		}
		
                refreshText();
		return true;
	}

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

}
