/*
 * Checks the mission screen with a career of three first-world missions cleared. The screen opens
 * on the fourth mission and shows each mission's counter, type and goal. Browsing wraps from the
 * first mission to the twentieth and moves LevelStars.levelIndex along.
 */
package dormerix;

import dormerix.gameplay.LevelStars;
import dormerix.gameplay.PlayerCareer;
import dormerix.menu.MissionScreen;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertEquals;

public class MissionSelectTest {

    @Test
    public void missionsUpToTheCareersProgressAreOpen() {
        startToMainMenu(false);
        PlayerCareer.world1Cleared = 3;
        PlayerCareer.levelStars[0] = 2;
        press(SELECT);
        waitFor("dormerix.menu.WorldSelectMenu");
        press(SELECT);
        waitFor("dormerix.menu.MissionScreen");
        // the mission shown first is the next one to clear: 4/20, a combo mission
        assertEquals(3, MissionScreen.levelIndex);
        assertEquals("4/20", field(current(), "levelCounter"));
        assertEquals("Combo", field(current(), "missionType"));
        assertEquals("2", field(current(), "goalText"));
        press(RIGHT);
        assertEquals("5/20", field(current(), "levelCounter"));
        assertEquals("", field(current(), "goalText"));
        // After soft left on the fifth mission, the mission screen must still be current.
        press(SOFT_LEFT);
        waitFor("dormerix.menu.MissionScreen");
        // Four lefts from the fifth mission go to 4, 3, 2 and then 1.
        press(LEFT, LEFT, LEFT, LEFT);
        assertEquals("1/20", field(current(), "levelCounter"));
        assertEquals("Score", field(current(), "missionType"));
        assertEquals("30", field(current(), "goalText"));
        assertEquals(0, LevelStars.levelIndex);
        press(LEFT);
        assertEquals("20/20", field(current(), "levelCounter"));
        // LevelStars.levelIndex counts from 0, so page 20 is 19.
        assertEquals(19, LevelStars.levelIndex);
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.WorldSelectMenu");
    }
}
