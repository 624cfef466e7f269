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
        PlayerCareer.starsTier1 = 3;
        PlayerCareer.spentCoins = 420;
        PlayerCareer.bonusDone[4] = true;
        PlayerCareer.levelDone[7] = true;
        PlayerCareer.currentLevel = 5;
        PlayerCareer.currentWorld = 8;
        PlayerCareer.itemCounts[1] = 2;
        PlayerCareer.itemLevels[1] = 345;
        PlayerCareer.extras[6] = 9;
        GameConfig.saveSlotA = 7;
        quitFromMainMenu();

        // what a new start does: settings first, then the career from the title splash
        PlayerCareer.resetCareer();
        SoundManager.currentVolume = 100;
        GameConfig.saveSlotA = 0;
        OptionsScreen.loadSettings();
        GameConfig.getLoader().startGame();

        assertEquals(0, SoundManager.currentVolume);
        assertEquals(7, GameConfig.saveSlotA);
        assertEquals(3, PlayerCareer.starsTier1);
        assertEquals(3, PlayerCareer.totalStars);
        assertEquals(420, PlayerCareer.spentCoins);
        assertTrue(PlayerCareer.bonusDone[4]);
        assertFalse(PlayerCareer.bonusDone[3]);
        assertTrue(PlayerCareer.levelDone[7]);
        assertEquals(5, PlayerCareer.currentLevel);
        assertEquals(8, PlayerCareer.currentWorld);
        assertEquals(2, PlayerCareer.itemCounts[1]);
        assertEquals(345, PlayerCareer.itemLevels[1]);
        assertEquals(9, PlayerCareer.extras[6]);
    }
}
