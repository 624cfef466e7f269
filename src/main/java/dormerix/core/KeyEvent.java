package dormerix.core;

/**
 * A key press or release queued by the canvas for the game thread.
 */
public final class KeyEvent {

    public final int keyCode;
    public final boolean released;

    public KeyEvent(int keyCode, boolean released) {
        this.keyCode = keyCode;
        this.released = released;
    }
}
