/*
 * Runs the game's frame loop and holds the state that every screen shares. start loads the
 * settings, sound, font, texts and images, builds the engine and puts up the language menu. Each
 * update drains the canvas's queued events, giving each to the engine in play and then to the
 * current screen, and advances the screen's time. It then applies a pending state, lets the engine
 * draw in play, and renders the screen over that frame. Screens hand over through changeScreen,
 * which runs after every event and once more after the time step, and destroy saves the career and
 * the settings.
 */
package dormerix.core;

import dormerix.engine.BaseEngine;
import dormerix.gameplay.GameEngine;
import dormerix.gameplay.GameState;
import dormerix.gameplay.PlayerCareer;
import dormerix.graphics.Painter;
import dormerix.menu.GameHud;
import dormerix.menu.LanguageMenu;
import dormerix.menu.StartMenu;
import dormerix.menu.SoundDialog;
import dormerix.menu.TitleScreen;
import dormerix.screens.Screen;
import dormerix.system.Application;
import dormerix.system.MenuImages;
import dormerix.system.OptionsScreen;
import dormerix.system.SoundManager;

import javax.microedition.lcdui.Font;

/**
 * The hub every screen uses: screen size, flags, texts, sound, font, the engine and the game thread's frame.
 */
public final class GameConfig {

    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * Soft key codes that GameView passes on unchanged instead of mapping them to game actions.
     */
    public static final int softLeftKey = -6;
    public static final int softRightKey = -7;
    /**
     * GameView queues pointer presses and releases only while this is set.
     */
    public static boolean pointerEvents = false;
    public static boolean paging = false;
    public static boolean wideLayout = true;
    public static boolean hideLeftCommand = false;
    public static boolean shotButton = true;
    public static boolean freeTrial = false;
    public static boolean debug = false;
    public static int saveSlotA = 0;
    public static int saveSlotB = 0;
    /**
     * While this is false, update returns early, but only after moving the clock on; pause clears
     * it and resume sets it again.
     */
    public static boolean active = false;
    /**
     * Set by start and cleared by exitApp.
     */
    public static boolean running = false;
    // 3: menus, 4: play
    public static int state = 0;
    /**
     * A state change that screens ask for; -1 means none is pending, and update applies it once
     * after the events and the time step of a frame.
     */
    public static int nextState = -1;
    public static TextBundle texts = null;
    public static SoundManager sound = null;
    public static GameFont font = null;
    private static BaseEngine engine = null;
    /**
     * The time of the previous update or reset, from which the next frame's elapsed milliseconds
     * are measured.
     */
    private static long lastFrame = 0;

    /**
     * True in landscape, when the screen is wider than it is tall, e.g. 320x240.
     */
    public static boolean needsSwap() {
        return screenWidth > screenHeight;
    }

    public static void start() {
        // The settings come first because the text bundle is loaded in the language they hold.
        OptionsScreen.loadSettings();
        sound = new SoundManager();
        font = new GameFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        texts = TextBundle.load("/gameTexts.EEE", OptionsScreen.language);
        MenuImages.loadImages();
        engine = new GameEngine();
        Screen.setCurrent(new LanguageMenu());
        // Resetting just before activating keeps the loading above out of the first frame's
        // elapsed time.
        reset();
        active = true;
        running = true;
    }

    public static void update() {
        long now = System.currentTimeMillis();
        // The clock moves on even while the game is inactive; resume resets it as well, so time
        // spent away never becomes one long frame.
        int elapsed = (int) (now - lastFrame);
        lastFrame = now;
        if (!active) {
            return;
        }
        Object event;
        // In play (state 4) each event goes to the engine first and then to the current screen.
        // changeScreen runs after each event, so the next event already reaches the screen that
        // replaced this one.
        while ((event = Application.canvas.nextEvent()) != null) {
            Screen current = Screen.getCurrent();
            if (event instanceof PointerEvent) {
                if (state == 4) {
                    engine.onTouch((PointerEvent) event);
                }
                if (current != null) {
                    current.handlePointer((PointerEvent) event);
                }
            } else {
                if (state == 4) {
                    engine.onKeyEvent((KeyEvent) event);
                }
                if (current != null) {
                    current.handleKey((KeyEvent) event);
                }
            }
            changeScreen();
        }
        if (Screen.getCurrent() != null) {
            // Screens get their time in seconds, so 40 ms elapsed becomes 0.04.
            Screen.getCurrent().advanceTime(elapsed / 1000.0F);
        }
        changeScreen();
        // A pending state is taken once and cleared. Entering the menus (state 3) with no screen
        // up shows the start menu.
        if (nextState >= 0) {
            state = nextState;
            nextState = -1;
            if (state == 3 && Screen.getCurrent() == null) {
                showStartScreen();
            }
        }
        // The engine updates and draws first in play, so the current screen, such as the HUD,
        // renders on top of its frame.
        if (state == 4) {
            engine.updateTime(elapsed);
            engine.drawFrame();
        }
        if (Screen.getCurrent() != null) {
            Screen.getCurrent().render();
        }
        Painter.refresh();
    }

    // a screen that is done gives way to the screen it put up, else to its parent
    private static void changeScreen() {
        Screen current = Screen.getCurrent();
        if (current != null && current.isDirty()) {
            // The overlay is taken and cleared at once, so it is shown only once. When there is
            // neither an overlay nor a parent, setCurrent is given null.
            Screen next = Screen.getOverlay();
            Screen.setOverlay(null);
            Screen.setCurrent(next != null ? next : current.getParent());
        }
    }

    public static void pause() {
        active = false;
    }

    public static void resume() {
        // Resetting the clock before reactivating keeps the paused time out of the next frame.
        reset();
        active = true;
    }

    public static void destroy() {
        // Saves the career and the settings. sound is null if start never ran, which is why it is
        // checked before its players are stopped.
        PlayerCareer.saveCareer();
        OptionsScreen.saveSettings();
        if (sound != null) {
            sound.stopAllPlayers();
        }
    }

    public static void exitApp() {
        running = false;
    }

    public static void showSoundDialog() {
        // the language menu calls this from its constructor too, before it is shown
        if (Screen.getCurrent() != null) {
            Screen.setCurrent(new SoundDialog("", "", 0, "/menu/sound_ico_", 0, 0L));
        }
    }

    public static void onSplashFinished() {
        Screen.setCurrent(new TitleScreen());
    }

    public static void startGame() {
        engine.startGame();
    }

    public static void showStartScreen() {
        Screen.setCurrent(new StartMenu());
        // Sets the state at once rather than through nextState.
        state = 3;
    }

    public static BaseEngine getLoader() {
        return engine;
    }

    public static GameFont getFont(int index) {
        return font;
    }

    public static boolean isUpHeld() {
        return Application.canvas.isUpHeld();
    }

    public static boolean isDownHeld() {
        return Application.canvas.isDownHeld();
    }

    public static boolean isPremium() {
        return PlayerCareer.premium;
    }

    public static void saveProgress() {
        PlayerCareer.saveCareer();
    }

    // play begins with the game's track
    public static void onLevelLoaded() {
        // The reset keeps the time the level took to load out of play's first frame.
        reset();
        sound.playMidi("/galaxy_3.mid");
    }

    public static void stop() {
        sound.stopAllPlayers();
    }

    public static void release() {
        GameState.session = null;
        GameHud.instance = null;
    }

    // the next frame counts its time from now
    public static void reset() {
        lastFrame = System.currentTimeMillis();
    }

    // keys pressed while a level loads are not played into it
    public static void prepare() {
        Application.canvas.clearEvents();
    }

    // a touch in play resumes it, as the fire key does on the HUD
    public static void registerInput() {
        if (Screen.getCurrent() == GameHud.instance) {
            GameState.paused = false;
        }
    }
}
