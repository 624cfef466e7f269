/*
 * Opens each main menu row's screen and returns from it with the right soft key. It checks that
 * moving up from the first row and down from the last both wrap around. Finally it quits and
 * checks that the running flag is cleared and that the career and settings records were both
 * written.
 */
package dormerix;

import dormerix.core.GameConfig;
import dormerix.system.DataStore;

import org.junit.Test;

import static dormerix.GameDriver.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class MainMenuTest {

    /**
     * Keys are pressed from the main menu, so the number of downs counts rows from Career.
     */
    private static void openAndGoBack(String screen, int... keys) {
        press(keys);
        waitFor(screen);
        press(SOFT_RIGHT);
        waitFor("dormerix.menu.StartMenu");
    }

    @Test
    public void eachItemOpensItsScreenAndQuitEndsTheMidletSavingTheCareer() {
        startToMainMenu(false);
        openAndGoBack("dormerix.menu.WorldSelectMenu", SELECT);
        openAndGoBack("dormerix.menu.InventoryMenu", DOWN, SELECT);
        openAndGoBack("dormerix.menu.FishMenu", DOWN, DOWN, SELECT);
        openAndGoBack("dormerix.menu.MissionTypeMenu", DOWN, DOWN, DOWN, SELECT);
        openAndGoBack("dormerix.system.OptionsScreen", DOWN, DOWN, DOWN, DOWN, SELECT);
        // up from the first row wraps to Quit; cancel returns
        openAndGoBack("dormerix.menu.ExitDialog", UP, SELECT);
        // down from the last row wraps to Career
        openAndGoBack("dormerix.menu.WorldSelectMenu", UP, DOWN, SELECT);
        quitFromMainMenu();
        assertFalse(GameConfig.running);
        // openInput is non-null only when a record was stored, so these two checks show that the
        // quit saved both stores.
        assertNotNull(DataStore.openRead("PlayerEq").openInput());
        assertNotNull(DataStore.openRead("Configuration").openInput());
    }
}
