/*
 * Plays a mission through the GameDriver and works the pause menu from it. Pausing must freeze the
 * energy drain, and continuing must restart it. From the menu, options return to the pause menu,
 * while restart and quit each ask for confirmation. Cancel in a dialog returns to the menu and OK
 * acts. Hiding the canvas must pause the game as well, and quitting must end the session and
 * return to the start menu.
 */
package dormerix.gameplay;

import dormerix.core.GameConfig;
import dormerix.system.Application;

import javax.microedition.lcdui.Form;

import org.microemu.MIDletBridge;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PauseTest {

    @Test
    public void pauseStopsPlayAndItsMenuContinuesRestartsOrQuits() {
        startToMainMenu(false);
        playMission();
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.PauseMenu");
        assertTrue(GameState.paused);
        int hitPoints = GameState.session.hitPoints;
        // Half a second without any change in energy shows the scene is not updating while paused.
        pause(500);
        assertEquals(hitPoints, GameState.session.hitPoints);

        // SELECT on the first entry continues; after half a second the energy has dropped again.
        press(SELECT);
        waitFor("dormerix.menu.GameHud");
        assertFalse(GameState.paused);
        pause(500);
        assertTrue(GameState.session.hitPoints < hitPoints);

        // options, and back to the pause menu
        press(SOFT_RIGHT, DOWN, SELECT);
        waitFor("dormerix.system.OptionsScreen");
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.PauseMenu");

        // restart: cancel returns, OK plays the level anew
        press(DOWN, DOWN, SELECT);
        waitFor("dormerix.menu.RetryDialog");
        // In these dialogs SOFT_RIGHT cancels and SOFT_LEFT confirms.
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.PauseMenu");
        GameScene before = GameState.session;
        press(DOWN, DOWN, SELECT);
        waitFor("dormerix.menu.RetryDialog");
        press(SOFT_LEFT);
        waitFor("dormerix.menu.GameHud");
        // Confirming a restart builds a new session object instead of resetting the old one.
        assertNotSame(before, GameState.session);
        assertFalse(GameState.paused);

        // the canvas hidden, as by a call, pauses too
        MIDletBridge.getMIDletAccess().getDisplayAccess().setCurrent(new Form("call"));
        pause(200);
        // When the canvas is shown again the game is paused, so the pause menu appears.
        MIDletBridge.getMIDletAccess().getDisplayAccess().setCurrent(Application.canvas);
        waitFor("dormerix.menu.PauseMenu");

        // quit: cancel returns, OK lands in the main menu
        press(DOWN, DOWN, DOWN, SELECT);
        waitFor("dormerix.menu.QuitDialog");
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.PauseMenu");
        press(DOWN, DOWN, DOWN, SELECT);
        waitFor("dormerix.menu.QuitDialog");
        press(SOFT_LEFT);
        waitFor("dormerix.menu.StartMenu");
        assertEquals(3, GameConfig.state);
        // Quitting clears the session and returns to game state 3, the start menu.
        assertNull(GameState.session);
    }
}
