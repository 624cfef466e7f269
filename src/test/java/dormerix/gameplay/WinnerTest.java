/*
 * Sets up a career with everything done except the last mission, then wins that mission. The first
 * clear must show the winner screen, set the premium flag, lead to the result screen and raise the
 * third world's cleared count to 20.
 */
package dormerix.gameplay;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WinnerTest {

    @Test
    public void clearingTheLastMissionTheFirstTimeShowsTheWinner() {
        startToMainMenu(false);
        for (int i = 0; i < 30; i++) {
            // Thirty missions at three stars make 90 stars, exactly what the third world needs.
            PlayerCareer.levelStars[i] = 3;
        }
        PlayerCareer.world1Cleared = 20;
        PlayerCareer.world2Cleared = 20;
        // With 19 missions cleared in the third world, confirming it opens mission index 59, the
        // last.
        PlayerCareer.world3Cleared = 19;
        press(SELECT);
        waitFor("dormerix.menu.WorldSelectMenu");
        press(RIGHT, RIGHT, SELECT);
        waitFor("dormerix.menu.MissionScreen");
        press(SELECT);
        waitFor("dormerix.menu.GameHud");
        assertEquals(59, LevelStars.levelIndex);
        // A streak of 20 is set as the mission's result, and energy 1 ends the level.
        GameState.session.bestStreak = 20;
        GameState.session.hitPoints = 1;
        waitFor("dormerix.menu.WinnerScreen");
        assertTrue(PlayerCareer.premium);
        // SOFT_RIGHT on the winner screen leads to the usual result screen.
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.LevelResultScreen");
        assertEquals(20, PlayerCareer.world3Cleared);
    }
}
