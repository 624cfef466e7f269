package dormerix.screens;

import dormerix.GameDriver;
import dormerix.menu.MenuScreen;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ScrollRulesTest {

    @BeforeClass
    public static void startTheEmulator() {
        GameDriver.start();
    }

    private static int chosen;

    @Test
    public void pagingThroughALongMenuKeepsTheSelectionOnAnItem() {
        MenuScreen menu = new MenuScreen() {
            public void onItemSelected(int index) {
                chosen = index;
            }
        };
        for (int i = 0; i < 12; i++) {
            menu.addItem("item " + i);
        }
        // nine rows fit: down to the sixth item, then a page down runs into the end of the list
        for (int i = 0; i < 5; i++) {
            menu.onDown();
        }
        menu.onRight();
        menu.onFire();
        assertEquals(11, chosen);
        assertEquals(3, GameDriver.field(menu, "firstVisible"));
        assertEquals(12, GameDriver.field(menu, "lastVisible"));
        // up to the first row shown, then a page up runs into the start of the list
        for (int i = 0; i < 8; i++) {
            menu.onUp();
        }
        menu.onLeft();
        menu.onFire();
        assertEquals(0, chosen);
    }

    @Test
    public void aTextThatOutgrowsItsBoxScrollsWithTheHeldKeys() {
        ScrollText box = new ScrollText(10, 80, 220, 40, false);
        box.setText("one+two+three+four+five+six");
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // up held at the top, then down held
        display.keyPressed(GameDriver.UP);
        box.advanceTime(0.1f);
        display.keyReleased(GameDriver.UP);
        display.keyPressed(GameDriver.DOWN);
        box.advanceTime(0.1f);
        display.keyReleased(GameDriver.DOWN);
        assertTrue(((Float) GameDriver.field(box, "textOffset")).floatValue() < 0);
    }
}
