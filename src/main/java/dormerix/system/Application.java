/*
 * Runs the MIDlet lifecycle. The constructor records the single instance and builds the game
 * canvas. startApp measures the screen, hands the canvas graphics to the painter, shows the
 * canvas, starts the game and starts an update thread, while pauseApp drops held input and stops
 * music. The update thread calls GameConfig.update while GameConfig.running holds, then destroys
 * the game, tells the platform the MIDlet is finished and clears the instance. The static instance
 * and canvas are shared with the rest of the program, so the constructor must run before either is
 * read.
 */
package dormerix.system;

import dormerix.core.GameConfig;
import dormerix.core.GameView;
import dormerix.graphics.Painter;
import dormerix.screens.Screen;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Application
        extends MIDlet
        implements Runnable {

    /**
     * Set by the constructor and cleared when the update loop ends, so it is null before
     * construction and after exit.
     */
    private static Application instance = null;
    public static GameView canvas = null;

    public Application() {
        Application.instance = this;
        canvas = new GameView();
        this.getProperty("MIDlet-Version", "1.0.1");
    }

    public static Application getInstance() {
        return Application.instance;
    }

    public void startApp() {
        // On a resume after a pause, startApp only clears GameConfig.active and returns, so no
        // second update thread is started and the canvas is not set up again.
        if (GameScreen.paused) {
            GameConfig.active = false;
            return;
        }
        try {
            GameConfig.screenWidth = canvas.getScreenWidth();
            GameConfig.screenHeight = canvas.getScreenHeight();
            // When GameConfig.needsSwap reports true the two sizes trade places, e.g. a canvas 240
            // wide and 320 high is recorded as 320 wide and 240 high.
            if (GameConfig.needsSwap()) {
                GameConfig.screenHeight = canvas.getScreenWidth();
                GameConfig.screenWidth = canvas.getScreenHeight();
            }
            // The painter gets the canvas graphics before GameConfig.start and the update thread
            // run.
            Painter.setGraphics(canvas.getCanvasGraphics());
            Display.getDisplay(this).setCurrent(canvas);
            GameConfig.start();
            new Thread(this).start();
        } catch (Exception exception) {
        }
    }

    public void pauseApp() {
        GameScreen.paused = true;
        try {
            GameConfig.pause();
        } catch (Exception exception) {
        }
        canvas.shown = false;
        if (GameConfig.state != 3 && Screen.getCurrent() != null) {
            Screen.getCurrent().onInterrupted();
        }
        // Held-key flags are cleared so a key down at the moment of pausing does not stay held
        // afterwards.
        canvas.upHeld = canvas.downHeld = canvas.actionHeld = canvas.selectHeld = false;
        if (GameConfig.sound != null) {
            GameConfig.sound.stopMusic();
        }
        canvas.paused = true;
    }

    public void destroyApp(boolean unconditional) {
        try {
            GameConfig.destroy();
        } catch (Exception exception) {
        }
    }

    /**
     * Returns true only for the exact value "true", so "TRUE" gives false; the default is used
     * only when the property is absent or reading it throws.
     */
    public final boolean getBooleanProperty(String key, boolean defaultValue) {

        String s;

        if ((s = readAppProperty(key)) != null && s.compareTo("true") == 0) {
            return true;
        }
        return s == null && defaultValue;

    }

    public final String getProperty(String key, String defaultValue) {

        String s;

        if ((s = readAppProperty(key)) == null) {
            return defaultValue;
        }
        return s;

    }

    /**
     * Any exception from getAppProperty becomes null, which both getters treat as an absent
     * property.
     */
    private String readAppProperty(String key) {
        try {
            return this.getAppProperty(key);
        } catch (Exception exception) {
            return null;
        }
    }

    public void run() {
        try {
            while (GameConfig.running) {
                GameConfig.update();
                // Each pass sleeps 20 ms on top of the update time, giving at most 50 updates per
                // second.
                Thread.sleep(20L);
            }
            GameConfig.destroy();
            this.notifyDestroyed();
            Application.instance = null;
        } catch (Exception exception) {
            // Only the exception message is printed, and the thread then ends.
            System.out.println("run: Exception on update thread! ".concat(String.valueOf(String.valueOf(exception.getMessage()))));
        }
    }
}
