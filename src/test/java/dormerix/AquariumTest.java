/*
 * Drives the fish menu from the main menu with a career of one mission cleared and four catches of
 * the second fish. An unlocked fish must show its name and stats, while a locked one shows an
 * empty name and the Missing text. Browsing left from the first page must wrap to the twentieth.
 */
package dormerix;

import dormerix.gameplay.PlayerCareer;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertEquals;

public class AquariumTest {

    @Test
    public void unlockedFishShowTheirStatsAndLockedOnesAreMissing() {
        startToMainMenu(false);
        PlayerCareer.missionsCleared = 1;
        PlayerCareer.catches[1] = 4;
        press(DOWN, DOWN, SELECT);
        waitFor("dormerix.menu.FishMenu");
        assertEquals("1/20", field(current(), "pageEnumerationText"));
        assertEquals("Sardine", field(current(), "fishName"));
        press(RIGHT);
        assertEquals("2/20", field(current(), "pageEnumerationText"));
        assertEquals("Herring", field(current(), "fishName"));
        assertEquals("6", field(current(), "fishMoney"));
        assertEquals("12", field(current(), "fishScore"));
        assertEquals("4", field(current(), "fishCaught"));
        press(RIGHT);
        assertEquals("", field(current(), "fishName"));
        assertEquals("Missing", field(current(), "fishLockedText"));
        // Three lefts from page 3 go to pages 2 and 1, then wrap to 20.
        press(LEFT, LEFT, LEFT);
        assertEquals("20/20", field(current(), "pageEnumerationText"));
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.StartMenu");
    }
}
