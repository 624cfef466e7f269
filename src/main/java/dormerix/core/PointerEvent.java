package dormerix.core;

/**
 * A pointer event queued by the canvas: type 1 is a press, 2 a release.
 */
public final class PointerEvent {

    public final int type;
    /**
     * Canvas coordinates as passed to pointerPressed/pointerReleased.
     */
    public final int x;
    public final int y;

    public PointerEvent(int type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }
}
