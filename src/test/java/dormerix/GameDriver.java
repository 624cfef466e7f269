package dormerix;

import dormerix.core.GameConfig;
import dormerix.screens.Screen;
import dormerix.system.Application;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Starts the real MIDlet in MicroEmulator (headless, in this JVM) and presses keys as a player does.
 */
public final class GameDriver {

    // key codes of MicroEmulator's device: joystick, select (Enter) and the soft keys (F1/F2)
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;
    public static final int SELECT = -5;
    public static final int SOFT_LEFT = -6;
    public static final int SOFT_RIGHT = -7;

    public static void start() {
        // The system class loader lets the tests and the MIDlet share the same static fields, such
        // as PlayerCareer. The screen is 240 by 320.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "dormerix.system.Application"});
        waitFor("dormerix.menu.LanguageMenu");
    }

    /** From the start to the main menu: English, sound on or off, then the two splashes. */
    public static void startToMainMenu(boolean sound) {
        start();
        press(SELECT);
        waitFor("dormerix.menu.SoundDialog");
        press(sound ? SOFT_LEFT : SOFT_RIGHT);
        waitFor("dormerix.menu.SplashScreen");
        press(SELECT);
        waitFor("dormerix.menu.StartMenu");
    }

    /** From the main menu into play: Career, the open world shown, the mission shown. */
    public static void playMission() {
        press(SELECT);
        waitFor("dormerix.menu.WorldSelectMenu");
        press(SELECT);
        waitFor("dormerix.menu.MissionScreen");
        press(SELECT);
        waitFor("dormerix.menu.GameHud");
    }

    /** Main menu, Quit, OK: the MIDlet saves and ends. */
    public static void quitFromMainMenu() {
        press(UP, SELECT);
        waitFor("dormerix.menu.ExitDialog");
        press(SOFT_LEFT);
        // The instance becomes null once the MIDlet has ended, so its saves are done before a test
        // reads the stores. This loop has no time limit.
        while (Application.getInstance() != null) {
            pause(50);
        }
    }

    public static void press(int... keys) {
        for (int i = 0; i < keys.length; i++) {
            DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
            display.keyPressed(keys[i]);
            // Each key is held for 60 ms and then given 120 ms after release, so the game thread
            // sees both events and can change screens.
            pause(60);
            display.keyReleased(keys[i]);
            pause(120);
        }
    }

    public static Screen current() {
        return Screen.getCurrent();
    }

    public static void waitFor(String screenClass) {
        // The default wait is 15 seconds.
        waitUntil(screenClass, 15000);
    }

    public static void waitUntil(String screenClass, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Screens are polled every 50 ms until the class name matches exactly.
        while (System.currentTimeMillis() < end) {
            Screen screen = Screen.getCurrent();
            if (screen != null && screen.getClass().getName().equals(screenClass)) {
                return;
            }
            pause(50);
        }
        Screen screen = Screen.getCurrent();
        // This always fails. The message names the expected screen, the current screen (or null)
        // and GameConfig.state.
        assertTrue("waited for " + screenClass + ", current is " + (screen == null ? null : screen.getClass().getName())
                + " in state " + GameConfig.state, false);
    }

    /** A field of a screen or game object, read as the screen would draw it. */
    public static Object field(Object target, String name) {
        // getDeclaredField sees only fields declared in that class, so each superclass is tried in
        // turn. Private fields are included after setAccessible.
        for (Class type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new IllegalArgumentException(name);
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
