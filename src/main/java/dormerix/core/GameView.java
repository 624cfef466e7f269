/*
 * Turns the canvas's key and pointer callbacks into KeyEvent and PointerEvent objects in a queue.
 * The game thread drains that queue through nextEvent, one event per call in arrival order.
 * Joystick actions are mapped to digit codes before queueing, and the up and down held flags
 * follow each key's press and release. clearEvents empties the queue.
 */
package dormerix.core;

import dormerix.system.GameScreen;

import java.util.Vector;

/**
 * The game's canvas: queues key and pointer events for the game thread.
 */
public final class GameView extends GameScreen {

    /**
     * Filled by the UI callbacks and drained by the game thread.
     */
    private Vector events = new Vector();

    protected void keyPressed(int keyCode) {
        queueKey(keyCode, false);
    }

    protected void keyReleased(int keyCode) {
        queueKey(keyCode, true);
    }

    // joystick actions become the digit codes that Screen.handleKey compares
    private void queueKey(int keyCode, boolean released) {
        int code = keyCode;
        // Soft keys keep their codes. For any other key, a game action is replaced by its digit
        // code, e.g. LEFT becomes KEY_NUM4, and a key with no matching action passes unchanged.
        if (keyCode != GameConfig.softLeftKey && keyCode != GameConfig.softRightKey) {
            switch (getGameAction(keyCode)) {
                case UP:
                    code = KEY_NUM2;
                    break;
                case DOWN:
                    code = KEY_NUM8;
                    break;
                case LEFT:
                    code = KEY_NUM4;
                    break;
                case RIGHT:
                    code = KEY_NUM6;
                    break;
                case FIRE:
                    code = KEY_NUM5;
                    break;
            }
        }
        // Up and down count as held from press to release, whether they came from the joystick or
        // from the digit keys.
        if (code == KEY_NUM2) {
            upHeld = !released;
        } else if (code == KEY_NUM8) {
            downHeld = !released;
        }
        events.addElement(new KeyEvent(code, released));
    }

    protected void pointerPressed(int x, int y) {
        if (GameConfig.pointerEvents) {
            events.addElement(new PointerEvent(1, x, y));
        }
    }

    protected void pointerReleased(int x, int y) {
        if (GameConfig.pointerEvents) {
            events.addElement(new PointerEvent(2, x, y));
        }
    }

    public Object nextEvent() {
        synchronized (events) {
            if (events.isEmpty()) {
                return null;
            }
            // The oldest event is returned first.
            Object event = events.firstElement();
            events.removeElementAt(0);
            return event;
        }
    }

    public void clearEvents() {
        events.removeAllElements();
    }
}
