/*
 * Full-screen game canvas that follows its own visibility and reports held keys to the game.
 * hideNotify and showNotify pause and resume GameConfig as the platform hides and shows the
 * canvas, and hideNotify also sets the static paused flag. Up and down count as held when either
 * their flag is set or the GameCanvas key-state bits show the key pressed.
 */
package dormerix.system;

import dormerix.core.GameConfig;
import dormerix.screens.Screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreen
        extends GameCanvas {

    public boolean firstShow;
    public boolean shown;
    protected boolean upHeld;
    protected boolean downHeld;
    protected boolean actionHeld;
    protected boolean selectHeld;
    public static boolean paused = false;

    public GameScreen() {
        // Passing false keeps ordinary key events delivered to the canvas alongside the polled key
        // states.
        super(false);
        shown = true;
        firstShow = true;
        upHeld = false;
        downHeld = false;
        setFullScreenMode(false);
        setFullScreenMode(true);
        GameConfig.pointerEvents = hasPointerEvents();
        GameConfig.pointerEvents = false;
    }

    /**
     * Interrupts the current screen unless the game is in state 3, then pauses the game, clears
     * held keys and stops music.
     */
    protected void hideNotify() {
        shown = false;
        if (GameConfig.state != 3 && Screen.getCurrent() != null) {
            Screen.getCurrent().onInterrupted();
        }
        GameConfig.pause();
        upHeld = downHeld = false;
        if (GameConfig.sound != null) {
            GameConfig.sound.stopMusic();
        }
        paused = true;
    }

    protected void showNotify() {
        shown = true;
        // Sounds are flushed only on a show after the first one and not in state 4; firstShow is
        // cleared after resume so the first call is counted.
        if (GameConfig.sound != null && !firstShow && GameConfig.state != 4) {
            SoundManager.flushSounds();
        }
        GameConfig.resume();
        firstShow = false;
    }

    public final int getScreenHeight() {
        return this.getHeight();
    }

    public final int getScreenWidth() {
        return this.getWidth();
    }

    public final Graphics getCanvasGraphics() {
        return this.getGraphics();
    }

    public final void flushFrame() {
        super.flushGraphics();
    }

    public final boolean isUpHeld() {
        // Either source is enough: a set flag or the UP_PRESSED bit in the polled key states.
        if (upHeld || (this.getKeyStates() & UP_PRESSED) != 0) {
            return true;
        }
        return false;
    }

    public final boolean isDownHeld() {
        if (downHeld || (this.getKeyStates() & DOWN_PRESSED) != 0) {
            return true;
        }
        return false;
    }

    public int getGameAction(int keyCode) {
        return super.getGameAction(keyCode);
    }

    public boolean isShown() {
        return super.isShown();
    }
}
