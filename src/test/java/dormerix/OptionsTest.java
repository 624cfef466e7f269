/*
 * Starts with sound on and works through the options screen. The sound item toggles its own text
 * along with the music and settings flags. The credits dialog opens and closes. The career reset
 * leaves a filled career untouched when cancelled and clears it when confirmed. Last, the volume
 * is set to zero, and the sound item must still come first and read on.
 */
package dormerix;

import dormerix.core.GameConfig;
import dormerix.gameplay.PlayerCareer;
import dormerix.system.OptionsScreen;
import dormerix.system.SoundManager;

import java.util.Vector;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OptionsTest {

    /**
     * Reads the text of the first row of the options screen's items, which is the sound row.
     */
    private static String soundItemText() {
        Vector items = (Vector) field(current(), "items");
        return (String) field(items.elementAt(0), "text");
    }

    @Test
    public void soundToggleCreditsAndResetOfTheCareer() {
        startToMainMenu(true);
        assertTrue(GameConfig.sound.isMusicEnabled());
        assertTrue(OptionsScreen.soundOn);
        press(DOWN, DOWN, DOWN, DOWN, SELECT);
        waitFor("dormerix.system.OptionsScreen");
        assertEquals("Sound: on", soundItemText());
        press(SELECT);
        assertEquals("Sound: off", soundItemText());
        assertFalse(GameConfig.sound.isMusicEnabled());
        assertFalse(OptionsScreen.soundOn);
        press(SELECT);
        assertEquals("Sound: on", soundItemText());
        assertTrue(GameConfig.sound.isMusicEnabled());

        press(DOWN, SELECT);
        waitFor("dormerix.menu.CreditsDialog");
        press(SOFT_RIGHT);
        waitFor("dormerix.system.OptionsScreen");

        // Fills the career with values unlike a fresh one's, so the reset's effect can be seen.
        PlayerCareer.coins = 900;
        PlayerCareer.world1Cleared = 4;
        PlayerCareer.levelStars[2] = 3;
        PlayerCareer.boatBought[1] = true;
        PlayerCareer.harpoonUnlocked[5] = true;
        PlayerCareer.equippedBoat = 2;
        press(DOWN, SELECT);
        waitFor("dormerix.menu.ResetConfirmDialog");
        // The right soft key cancels the reset, so the 900 coins remain.
        press(SOFT_RIGHT);
        waitFor("dormerix.system.OptionsScreen");
        assertEquals(900, PlayerCareer.coins);
        press(SELECT);
        waitFor("dormerix.menu.ResetConfirmDialog");
        press(SOFT_LEFT);
        waitFor("dormerix.system.OptionsScreen");
        assertEquals(0, PlayerCareer.coins);
        assertEquals(0, PlayerCareer.world1Cleared);
        assertEquals(0, PlayerCareer.levelStars[2]);
        assertFalse(PlayerCareer.boatBought[1]);
        assertFalse(PlayerCareer.harpoonUnlocked[5]);
        // After the reset the first boat, number 1, is equipped again.
        assertEquals(1, PlayerCareer.equippedBoat);
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.StartMenu");

        // sound on at no volume, as before the sound question: the sound item still comes first
        SoundManager.currentVolume = 0;
        press(DOWN, DOWN, DOWN, DOWN, SELECT);
        waitFor("dormerix.system.OptionsScreen");
        assertEquals("Sound: on", soundItemText());
    }
}
