/*
 * Walks a first launch through the GameDriver: the language list, the sound question, the splash
 * and title screens, and on to the start menu, where the game state is 3 and music is off.
 */
package dormerix;

import dormerix.core.GameConfig;
import dormerix.system.OptionsScreen;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class StartTest {

    @Test
    public void languageSoundAndSplashesLeadToTheMainMenu() {
        GameDriver.start();
        // DOWN then SELECT picks language index 1, whose sound prompt the next assertion reads
        // back in German.
        GameDriver.press(GameDriver.DOWN, GameDriver.SELECT);
        GameDriver.waitFor("dormerix.menu.SoundDialog");
        assertEquals(1, OptionsScreen.language);
        assertEquals("Ton einschalten?", GameConfig.texts.getText(OptionsScreen.language, "TID_ENABLESOUND"));
        // SOFT_RIGHT declines sound, which the final music check confirms.
        GameDriver.press(GameDriver.SOFT_RIGHT);
        GameDriver.waitFor("dormerix.menu.SplashScreen");
        GameDriver.press(GameDriver.SELECT);
        GameDriver.waitFor("dormerix.menu.TitleScreen");
        GameDriver.waitFor("dormerix.menu.StartMenu");
        assertEquals(3, GameConfig.state);
        assertFalse(GameConfig.sound.isMusicEnabled());
    }
}
