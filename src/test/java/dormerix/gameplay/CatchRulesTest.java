/*
 * Tests catching rules directly on GameScene objects built for chosen levels, without driving the
 * menus. Missiles are fired through CatchChecker.checkCatches against fish placed at the missile's
 * start point. The tests then check score, coins, energy, catch counts, combos, streaks, the
 * career update when a mission ends, and the Spawner's choice of row and fish kind. Every test
 * shares the static PlayerCareer and GameState, so the values they leave behind carry into the
 * next test.
 */
package dormerix.gameplay;

import dormerix.GameDriver;
import dormerix.menu.LevelResultScreen;

import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CatchRulesTest {

    @BeforeClass
    public static void startTheEmulator() {
        GameDriver.start();
    }

    /**
     * Configures the level's stars and stage type and sets the world from the level index: level 8
     * gives world 0 and level 59 gives world 2.
     */
    private static GameScene sceneOfLevel(int level) {
        new LevelStars().configureLevel(level);
        GameState.world = level / 20;
        return new GameScene();
    }

    // a fish of the type whose box holds the point where a new missile flies from (230, 800)
    private static Fish fishOnTheMissile(int type, float x) {
        // The row passed here is 0; only the position that follows decides whether the missile
        // hits.
        Fish fish = new Fish(type, new Random(), 0);
        fish.x = x;
        fish.y = 780;
        return fish;
    }

    private static void shoot(GameScene scene, Fish fish) {
        Missile[] missiles = {new Missile(scene, 0.5, 1, 1)};
        new CatchChecker(scene).checkCatches(scene, missiles, new Fish[] {fish});
    }

    @Test
    public void aMissileInAFishBoxCatchesItWithItsScoreCoinsAndEnergy() {
        GameScene scene = sceneOfLevel(0);
        Fish missed = fishOnTheMissile(2, 231);
        // At x 231 the type 2 fish's box already misses the missile point, so nothing is caught
        // and the score stays 0.
        shoot(scene, missed);
        assertFalse(missed.caught);
        assertEquals(0, scene.score);

        // Energy is 5 below the maximum so that the catch's refill can be seen; after the catch it
        // must stand exactly at the maximum.
        scene.hitPoints = scene.maxHitPoints - 5;
        int caughtBefore = PlayerCareer.catches[1];
        Fish edge = fishOnTheMissile(2, 230);
        Missile[] missiles = {new Missile(scene, 0.5, 1, 1)};
        new CatchChecker(scene).checkCatches(scene, missiles, new Fish[] {edge});
        assertTrue(edge.caught);
        // The missile that made the catch is removed by nulling its slot in the array.
        assertNull(missiles[0]);
        // Fish type 2 reads row 1 of fishStats, column 1 for score and column 0 for coins, and
        // counts under catches[1].
        assertEquals(GameData.fishStats[1][1], scene.score);
        assertEquals(GameData.fishStats[1][0], scene.coinsEarned);
        assertEquals(caughtBefore + 1, PlayerCareer.catches[1]);
        assertEquals(scene.maxHitPoints, scene.hitPoints);
    }

    @Test
    public void comboCountsCatchesAfterTheFirstAndEndsAfterElevenIdleSeconds() {
        GameScene scene = sceneOfLevel(3);
        shoot(scene, fishOnTheMissile(1, 200));
        // The first catch only starts the combo; three catches make a combo of 2.
        assertEquals(0, scene.combo);
        shoot(scene, fishOnTheMissile(1, 200));
        shoot(scene, fishOnTheMissile(1, 200));
        assertEquals(2, scene.combo);
        assertEquals(2, scene.bestCombo);

        CatchChecker monitor = (CatchChecker) GameDriver.field(scene, "catchChecker");
        // With the last catch 5 s ago an update keeps the combo; at 12 s ago it ends, while
        // bestCombo keeps the 2 reached.
        monitor.lastCatchSecond = System.currentTimeMillis() / 1000L - 5;
        scene.update(10);
        assertEquals(2, scene.combo);
        monitor.lastCatchSecond = System.currentTimeMillis() / 1000L - 12;
        scene.update(10);
        assertEquals(0, scene.combo);
        assertFalse(scene.comboStarted);
        assertEquals(2, scene.bestCombo);
    }

    @Test
    public void aStreakCountsOnlyTheMissionsFishAndAnyOtherBreaksIt() {
        // the first streak mission: fish 3 and 4 count
        GameScene scene = sceneOfLevel(8);
        // Three catches of counting fish make a streak of 2, the same counting after the first as
        // for combos; then fish 1, which does not count, ends it.
        shoot(scene, fishOnTheMissile(3, 200));
        shoot(scene, fishOnTheMissile(4, 200));
        shoot(scene, fishOnTheMissile(3, 200));
        assertEquals(2, scene.streak);
        shoot(scene, fishOnTheMissile(1, 200));
        assertEquals(0, scene.streak);
        assertFalse(scene.streakStarted);
        assertEquals(2, scene.bestStreak);
    }

    @Test
    public void aWonMissionOpensTheNextOnlyWhenItWasTheNextToClear() {
        PlayerCareer.resetCareer();
        // Five cleared missions make level 5 the next to clear, so replaying level 2 below must
        // not change the count.
        PlayerCareer.world1Cleared = 5;
        GameScene replay = sceneOfLevel(2);
        replay.score = 1000;
        replay.hitPoints = 1;
        // Energy 1 with a long update ends the level; a score of 1000 wins level 2 with three
        // stars and sets its top score.
        replay.update(100);
        assertTrue(LevelResultScreen.levelWon);
        assertEquals(5, PlayerCareer.world1Cleared);
        assertEquals(3, PlayerCareer.levelStars[2]);
        assertEquals(1000, PlayerCareer.topScores[2]);

        // GameState.timerRunning is cleared before each new scene and after the last one.
        GameState.timerRunning = false;
        GameScene next = sceneOfLevel(5);
        // A score exactly at level 5's first threshold wins it with one star, and since level 5
        // was the next to clear, both cleared counters rise to 6.
        next.score = GameData.starThresholds[5][0];
        next.hitPoints = 1;
        next.update(100);
        assertEquals(6, PlayerCareer.world1Cleared);
        assertEquals(6, PlayerCareer.missionsCleared);
        assertEquals(1, PlayerCareer.levelStars[5]);

        GameState.timerRunning = false;
        GameScene failed = sceneOfLevel(6);
        failed.hitPoints = 1;
        // Level 6 ends with a score of 0, so it is lost and the cleared count stays at 6.
        failed.update(100);
        assertFalse(LevelResultScreen.levelWon);
        assertEquals(6, PlayerCareer.world1Cleared);
        GameState.timerRunning = false;
    }

    @Test
    public void newFishTakeARowWithNoFishAndTheLevelsWeightedKinds() {
        GameScene scene = sceneOfLevel(0);
        Spawner spawner = (Spawner) GameDriver.field(scene, "spawner");
        for (int row = 0; row < 8; row++) {
            // Every row but 5 holds a fish, so countRows must leave row 5 as the only free one,
            // and 20 picks confirm no other row is ever returned.
            if (row != 5) {
                scene.fishes[row] = new Fish(1, new Random(), row);
            }
        }
        spawner.countRows();
        for (int i = 0; i < 20; i++) {
            assertEquals(5, spawner.pickFreeRow());
        }
        // the first mission has weights for fish 1 to 3 only
        for (int i = 0; i < 300; i++) {
            int kind = spawner.fishPicker.pick();
            assertTrue("fish " + kind, kind >= 1 && kind <= 3);
        }
    }
}
