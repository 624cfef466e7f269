/*
 * Drives the world selection menu to check its lock rules. The test reads the screen's private
 * fields through GameDriver.field and checks the star counts each locked world shows, 40 for the
 * second and 90 for the third. It then gives the career enough stars for the second world only and
 * checks which worlds open.
 */
package dormerix;

import dormerix.gameplay.PlayerCareer;
import dormerix.menu.WorldSelectMenu;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertEquals;

public class WorldSelectTest {

    @Test
    public void worldsTwoAndThreeOpenAtFortyAndNinetyStars() {
        startToMainMenu(false);
        press(SELECT);
        waitFor("dormerix.menu.WorldSelectMenu");
        assertEquals("1/3", field(current(), "worldLabel"));
        press(RIGHT);
        assertEquals(1, WorldSelectMenu.selectedWorld);
        assertEquals("0/40", field(current(), "lockMessage"));
        // The lock hint is wrapped over two lines of the scroll panel, so they are joined with a
        // space before the comparison.
        assertEquals("Earn more stars in the missions to unlock this world.",
                ((java.util.Vector) field(field(current(), "scrollPanel"), "lines")).elementAt(0)
                + " " + ((java.util.Vector) field(field(current(), "scrollPanel"), "lines")).elementAt(1));
        // Confirming a locked world does not leave the menu; the wait finds the world selection
        // screen again.
        press(SOFT_LEFT);
        waitFor("dormerix.menu.WorldSelectMenu");
        press(RIGHT, RIGHT);
        assertEquals(2, WorldSelectMenu.selectedWorld);
        assertEquals("0/90", field(current(), "lockMessage"));

        // forty stars open the second world, not the third
        for (int i = 0; i < 14; i++) {
            // Fourteen missions at three stars make 42 stars: at least the 40 for the second
            // world, but below the 90 for the third.
            PlayerCareer.levelStars[i] = 3;
        }
        press(LEFT);
        // LEFT steps back from the third world to the second, and SOFT_LEFT now opens its mission
        // screen with GameState.world set to 1.
        press(SOFT_LEFT);
        waitFor("dormerix.menu.MissionScreen");
        assertEquals(1, dormerix.gameplay.GameState.world);
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.WorldSelectMenu");
        // The third world is still locked at 42 stars, so confirming it keeps the world selection
        // screen.
        press(RIGHT, RIGHT, SOFT_LEFT);
        waitFor("dormerix.menu.WorldSelectMenu");
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.StartMenu");
    }
}
