package dormerix.core;

/**
 * A pointer event queued by the canvas: type 1 is a press, 2 a release.
 */
public final class KeyEvent2 {

    public final int type;
    public final int x;
    public final int y;

    public KeyEvent2(int type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }
}
