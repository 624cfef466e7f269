/*
 * Checks that career progress and a settings value survive a restart of the MIDlet. The test fills
 * career fields and a save slot in memory and quits from the main menu. It then wipes that state
 * and repeats the two loads a new start makes: settings through OptionsScreen.loadSettings and the
 * career through the loader's startGame. Each value must come back.
 */
package dormerix;

import dormerix.core.GameConfig;
import dormerix.gameplay.PlayerCareer;
import dormerix.system.OptionsScreen;
import dormerix.system.SoundManager;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SavedProgressTest {

    @Test
    public void careerAndSettingsComeBackAfterTheMidletIsRestarted() {
        startToMainMenu(false);
        PlayerCareer.world1Cleared = 3;
        PlayerCareer.coins = 420;
        PlayerCareer.boatBought[4] = true;
        PlayerCareer.harpoonBought[7] = true;
        PlayerCareer.equippedBoat = 5;
        PlayerCareer.equippedHarpoon = 8;
        PlayerCareer.levelStars[1] = 2;
        PlayerCareer.topScores[1] = 345;
        PlayerCareer.catches[6] = 9;
        GameConfig.saveSlotA = 7;
        quitFromMainMenu();

        // what a new start does: settings first, then the career from the title splash
        PlayerCareer.resetCareer();
        // Both values are set away from what the stored settings hold, so the assertions below can
        // only pass if loadSettings overwrites them.
        SoundManager.currentVolume = 100;
        GameConfig.saveSlotA = 0;
        OptionsScreen.loadSettings();
        GameConfig.getLoader().startGame();

        assertEquals(0, SoundManager.currentVolume);
        assertEquals(7, GameConfig.saveSlotA);
        assertEquals(3, PlayerCareer.world1Cleared);
        // missionsCleared is never set before the quit, so the load must derive it from the three
        // cleared missions of the first world.
        assertEquals(3, PlayerCareer.missionsCleared);
        assertEquals(420, PlayerCareer.coins);
        assertTrue(PlayerCareer.boatBought[4]);
        // Boat 3 was never bought, so only the flags that were set may come back as true.
        assertFalse(PlayerCareer.boatBought[3]);
        assertTrue(PlayerCareer.harpoonBought[7]);
        assertEquals(5, PlayerCareer.equippedBoat);
        assertEquals(8, PlayerCareer.equippedHarpoon);
        assertEquals(2, PlayerCareer.levelStars[1]);
        assertEquals(345, PlayerCareer.topScores[1]);
        assertEquals(9, PlayerCareer.catches[6]);
    }
}
