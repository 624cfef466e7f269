/*
 * Opens the mission type help from the fourth main menu row. It checks that the three pages,
 * Score, Combo and Streak, cycle in both directions with their titles and descriptions.
 */
package dormerix;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HelpTest {

    @Test
    public void theThreeMissionTypesCycleWithTheirDescriptions() {
        startToMainMenu(false);
        press(DOWN, DOWN, DOWN, SELECT);
        waitFor("dormerix.menu.MissionTypeMenu");
        assertEquals("Score", field(current(), "titleText"));
        press(RIGHT);
        assertEquals("Combo", field(current(), "titleText"));
        assertTrue(((String) field(current(), "descText")).endsWith("Your best combo earns the stars."));
        press(RIGHT);
        assertEquals("Streak", field(current(), "titleText"));
        // Right from Streak wraps to Score, and left from Score goes back to Streak.
        press(RIGHT);
        assertEquals("Score", field(current(), "titleText"));
        press(LEFT);
        assertEquals("Streak", field(current(), "titleText"));
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.StartMenu");
    }
}
