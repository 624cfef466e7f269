/*
 * Checks the star rules of LevelStars and the game data tables they rely on. A LevelStars instance
 * configures a level, setting the static stage type and target fish. The static award methods then
 * compare a result with that level's thresholds, returning true for a win and storing only the
 * best star count in PlayerCareer. The last test checks table sums and limits that the game logic
 * assumes.
 */
package dormerix.gameplay;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LevelRulesTest {

    @Test
    public void eachStageTypeAwardsStarsAgainstItsThresholds() {
        PlayerCareer.resetCareer();
        LevelStars stars = new LevelStars();
        stars.configureLevel(0);
        // Level 0's first threshold is 30: 29 earns nothing and returns false, 30 earns one star,
        // and 90 earns three.
        assertFalse(LevelStars.awardStars(29));
        assertEquals(0, PlayerCareer.levelStars[0]);
        assertTrue(LevelStars.awardStars(30));
        assertEquals(1, PlayerCareer.levelStars[0]);
        assertTrue(LevelStars.awardStars(90));
        assertEquals(3, PlayerCareer.levelStars[0]);
        // a lower score keeps the best
        assertTrue(LevelStars.awardStars(60));
        assertEquals(3, PlayerCareer.levelStars[0]);

        stars.configureLevel(3);
        // Level 3 is a combo stage (type 1) and level 8 a streak stage (type 2), each judged with
        // its own award method.
        assertEquals(1, LevelStars.stageType);
        assertFalse(LevelStars.awardComboStars(GameData.starThresholds[3][0] - 1));
        // Reaching the second threshold gives two stars directly, and a later result at only the
        // first threshold keeps those two.
        assertTrue(LevelStars.awardComboStars(GameData.starThresholds[3][1]));
        assertEquals(2, PlayerCareer.levelStars[3]);
        assertTrue(LevelStars.awardComboStars(GameData.starThresholds[3][0]));
        assertEquals(2, PlayerCareer.levelStars[3]);

        stars.configureLevel(8);
        assertEquals(2, LevelStars.stageType);
        assertFalse(LevelStars.awardStreakStars(GameData.starThresholds[8][0] - 1));
        assertTrue(LevelStars.awardStreakStars(GameData.starThresholds[8][2]));
        assertEquals(3, PlayerCareer.levelStars[8]);
        assertTrue(LevelStars.awardStreakStars(GameData.starThresholds[8][1]));
        assertEquals(3, PlayerCareer.levelStars[8]);
    }

    @Test
    public void streakMissionsTakeTheirOwnRowOfCountingFish() {
        LevelStars stars = new LevelStars();
        int row = 0;
        for (int level = 0; level < 60; level++) {
            // Streak stages take the rows of slotLayouts in level order, and there are exactly as
            // many such stages as rows.
            if (GameData.stageTypes[level] == 2) {
                stars.configureLevel(level);
                assertArrayEquals("level " + level, GameData.slotLayouts[row], LevelStars.targetFish);
                row++;
            }
        }
        assertEquals(GameData.slotLayouts.length, row);
    }

    @Test
    public void theTablesHoldWhatTheRulesAssume() {
        // The first ship row, the first harpoon row and fish 0 hold zero in each checked column.
        assertEquals(0, GameData.shipStats[0][0] + GameData.shipStats[0][1]);
        assertEquals(0, GameData.harpoonStats[0][0] + GameData.harpoonStats[0][3]);
        assertEquals(0, GameData.fishStats[0][2]);
        for (int level = 0; level < 60; level++) {
            int sum = 0;
            for (int fish = 0; fish < 20; fish++) {
                sum += GameData.levelWeights[level][fish];
            }
            // Each level's twenty fish weights must add up to exactly 100.
            assertEquals("weights of level " + level, 100, sum);
        }
        for (int row = 0; row < GameData.slotLayouts.length; row++) {
            int counting = 0;
            for (int fish = 0; fish < 20; fish++) {
                counting += GameData.slotLayouts[row][fish];
            }
            // Entries are summed as counts, so each layout row needs at least two counting fish
            // for the HUD.
            assertTrue("the HUD shows two fish of row " + row, counting >= 2);
        }
        // every unlock can be reached with the 60 missions
        for (int i = 0; i < 20; i++) {
            // Column 3 of harpoonStats and column 2 of fishStats must not exceed 60, the number of
            // missions.
            assertTrue(GameData.harpoonStats[i][3] <= 60 && GameData.fishStats[i][2] <= 60);
        }
    }
}
