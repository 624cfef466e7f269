/*
 * Options menu shown with the logo. It lists a sound entry, credits and, outside state 4, a reset
 * entry, and reacts to a choice by toggling music, opening an overlay dialog or changing the
 * language. rebuildMenu clears and re-adds the items after every choice so the labels follow the
 * current sound and language state, and it reloads the text bundle first when the chosen language
 * differs from the loaded one. The static loadSettings and saveSettings read and write the same
 * field order in the "Configuration" store: sound flag, tutorial flag, volume, player name and two
 * save slots.
 */
package dormerix.system;

import dormerix.core.GameConfig;
import dormerix.core.TextBundle;
import dormerix.gameplay.PlayerCareer;
import dormerix.menu.CreditsDialog;
import dormerix.menu.MenuScreen;
import dormerix.menu.ResetConfirmDialog;
import dormerix.screens.Screen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OptionsScreen
        extends MenuScreen {

    /**
     * Item indices follow the order in which rebuildMenu adds items: sound 0, credits 1, reset 2.
     * The language action at -1 matches no list position and is reached only through handleCommand
     * with command 999.
     */
    private static int ACTION_SOUND = 0;
    private static int ACTION_LANGUAGE = -1;
    private static int ACTION_CREDITS = 1;
    private static int ACTION_RESET = 2;
    /**
     * Holds whether music was on after the last sound toggle; saveSettings writes it first.
     */
    public static boolean soundOn = false;
    private static boolean tutorialShown = false;
    public static int language = 0;
    private static String playerName = new String();
    private static final String[] languageIds = {
        "TID_ENG", "TID_GER", "TID_SPA", "TID_ITA", "TID_FRE"
    };

    public OptionsScreen() {
        this.showLogo = true;
        GameConfig.texts.getText(OptionsScreen.language, "TID_MAIN_MENU_OPTIONS");
        this.rebuildMenu();
        this.initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);
    }

    public static void resetGame() {

        if (OptionsScreen.language != language) {
            GameConfig.texts = TextBundle.load("/gameTexts.EEE", language);
        }
        PlayerCareer.resetCareer();
    }

    public static void scrollDown() {
    }

    /**
     * Fields must be read in the order saveSettings writes them. A missing stream or an empty
     * record leaves the defaults and still returns true, while an exception returns false with the
     * fields read before it already changed.
     */
    public static boolean loadSettings() {
        DataStore store = DataStore.openRead("Configuration");
        try {
            DataInputStream input;
            if ((input = store.openInput()) != null && input.available() > 0) {
                // the stored sound flag is read but not applied
                input.readBoolean();
                OptionsScreen.tutorialShown = input.readBoolean();
                SoundManager.currentVolume = input.readInt();
                OptionsScreen.playerName = input.readUTF();
                GameConfig.saveSlotA = input.readInt();
                GameConfig.saveSlotB = input.readInt();
            }
            store.close();
        } catch (Exception exception) {
            return false;
        }
        return true;
    }

    /**
     * Writes six values in a fixed order that loadSettings depends on; an IOException is
     * swallowed, so the caller cannot tell a failed save.
     */
    public static void saveSettings() {
        DataStore settings = DataStore.openWrite("Configuration");
        try {
            DataOutputStream output;
            (output = settings.openOutput()).writeBoolean(OptionsScreen.soundOn);
            output.writeBoolean(OptionsScreen.tutorialShown);
            output.writeInt(SoundManager.currentVolume);
            output.writeUTF(OptionsScreen.playerName);
            output.writeInt(GameConfig.saveSlotA);
            output.writeInt(GameConfig.saveSlotB);
            settings.close();
        } catch (IOException iOException) {
        }
    }

    private void rebuildMenu() {
        this.clearItems();
        // After the bundle is reloaded, the commands are set up again so the soft-key labels come
        // from the new language's texts.
        if (language != TextBundle.currentLanguage) {

            GameConfig.texts = TextBundle.load("/gameTexts.EEE", language);
            GameConfig.texts.getText(OptionsScreen.language, "TID_MAIN_MENU_OPTIONS");
            this.initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.back, MenuImages.backSelected);

        }
        if (GameConfig.sound.isMusicEnabled()) {
            if (SoundManager.currentVolume == SoundManager.musicVolume) {
                this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_OPTIONS_SOUND_ON"));
            } else if (SoundManager.currentVolume == SoundManager.sfxVolume) {
                this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_OPTIONS_SOUND_ON"));
            } else {
                this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_OPTIONS_SOUND_ON"));
            }
        } else {
            this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_OPTIONS_SOUND_OFF"));
        }
        this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_JAVA_CREDITS"));
        // The reset entry is left out in state 4, so only the sound and credits entries remain
        // there.
        if (GameConfig.state != 4) {
            this.addItem(GameConfig.texts.getText(OptionsScreen.language, "TID_JAVA_RESETGAME"));
        }
    }

    public final void onItemSelected(int index) {
        if (index == OptionsScreen.ACTION_SOUND) {
            // The previous state is kept so music starts only when sound goes from off to on, not
            // each time the entry is chosen.
            boolean wasEnabled = GameConfig.sound.isMusicEnabled();
            GameConfig.sound.toggleMusic(19);
            if (GameConfig.sound.isMusicEnabled()) {
                OptionsScreen.soundOn = true;
                if (!wasEnabled) {
                    // Premium builds play the main-menu track and others play a different MIDI
                    // file.
                    if (GameConfig.isPremium()) {
                        GameConfig.sound.playMidi("/mainmenu.mid");
                    } else {
                        GameConfig.sound.playMidi("/galaxy_3.mid");
                    }
                }
            } else {
                OptionsScreen.soundOn = false;
            }
        } else if (index == OptionsScreen.ACTION_RESET) {
            Screen.setOverlay(new ResetConfirmDialog());
            Screen.getOverlay().setParent(this);
            // Marking the screen dirty makes it redraw with the new overlay on top.
            this.dirty = true;
        } else if (index == OptionsScreen.ACTION_LANGUAGE) {
            if (GameConfig.debug) {
                ++OptionsScreen.language;
            }
        } else if (index == OptionsScreen.ACTION_CREDITS) {
            Screen.setOverlay(new CreditsDialog(true, 0, false, this));
            Screen.getOverlay().setParent(this);
            this.dirty = true;
        }
        // Language wraps around: below zero it goes to the last bundle entry, and at or past the
        // count it returns to 0, e.g. with 5 languages a value of 5 becomes 0.
        if (OptionsScreen.language < 0) {
            OptionsScreen.language = GameConfig.texts.count() - 1;
        }
        if (OptionsScreen.language >= GameConfig.texts.count()) {
            OptionsScreen.language = 0;
        }
        this.rebuildMenu();
    }

    /**
     * Only when there is a parent does the right soft key mark the screen dirty and report the key
     * handled; otherwise it returns false.
     */
    public final boolean onSoftRight() {
        if (this.parent != null) {
            this.dirty = true;
            return true;
        }
        return false;
    }

    /**
     * The left soft key acts as choosing the highlighted item.
     */
    public final boolean onSoftLeft() {
        this.onItemSelected(this.selectedIndex);
        return true;
    }

    /**
     * Key presses map command codes onto item indices by subtracting 1000, e.g. 1001 opens
     * credits; releases go to the base class.
     */
    public final boolean handleCommand(int command, boolean released) {
        if (released) {
            return super.handleCommand(command, released);
        }
        this.onItemSelected(command - 1000);
        return true;
    }
}
