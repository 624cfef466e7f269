/*
 * Plays the first mission to its result screen twice. The first run is won, which must award
 * stars, open the next mission and save the career. The second run is failed, which must keep the
 * stored stars and progress and offer a retry. endLevelWithScore sets the score, drops energy to 1
 * so that the level ends, and waits for the result screen.
 */
package dormerix.gameplay;

import dormerix.core.GameConfig;
import dormerix.menu.LevelResultScreen;
import dormerix.menu.MissionScreen;
import dormerix.system.DataStore;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ResultTest {

    private static void endLevelWithScore(int score) {
        GameState.session.score = score;
        GameState.session.hitPoints = 1;
        waitFor("dormerix.menu.LevelResultScreen");
    }

    @Test
    public void aWonLevelGivesStarsOpensTheNextAndSavesAFailedOneCanBeRetried() throws Exception {
        startToMainMenu(false);
        playMission();
        // On level 0 a score of 65 lies between the first threshold, 30, and three stars at 90, so
        // it earns two stars.
        endLevelWithScore(65);
        assertEquals(3, GameConfig.state);
        assertTrue(LevelResultScreen.levelWon);
        assertEquals("Level complete!", field(current(), "title"));
        assertEquals("65", field(current(), "scoreText"));
        assertEquals(2, PlayerCareer.levelStars[0]);
        assertEquals(1, PlayerCareer.world1Cleared);
        assertEquals(65, PlayerCareer.topScores[0]);

        // SOFT_RIGHT after a win moves on to the mission screen for level index 1, shown as 2/20.
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.MissionScreen");
        assertEquals(1, MissionScreen.levelIndex);
        assertEquals("2/20", field(current(), "levelCounter"));
        // The win has already written the career record, whose first int reads 1.
        assertEquals(1, DataStore.openRead("PlayerEq").openInput().readInt());

        // LEFT goes back to level 0 and SELECT plays it again.
        press(LEFT, SELECT);
        waitFor("dormerix.menu.GameHud");
        // A score of 10 is under 30 and fails, so the two stars and the cleared count from the win
        // stay.
        endLevelWithScore(10);
        assertFalse(LevelResultScreen.levelWon);
        assertEquals("Level failed", field(current(), "title"));
        assertEquals(2, PlayerCareer.levelStars[0]);
        assertEquals(1, PlayerCareer.world1Cleared);

        // SOFT_LEFT on a failed result retries, putting the game back in state 4 with a fresh
        // score of 0.
        press(SOFT_LEFT);
        waitFor("dormerix.menu.GameHud");
        assertEquals(4, GameConfig.state);
        assertEquals(0, GameState.session.score);
    }
}
