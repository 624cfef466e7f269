/*
 * Holds a screen command's id, its position, its three images, and its pressed, focused, held and
 * enabled flags. contains tests a point against the normal image's bounds, and draw picks the
 * image to show from the flags.
 */
package dormerix.screens;

import dormerix.graphics.Painter;

import javax.microedition.lcdui.Image;

/**
 * A command on a screen: its id, its place and its images.
 */
public class Button {

    private int id;
    protected int x;
    protected int y;
    private Image image;
    private Image selectedImage;
    private Image heldImage;
    public boolean pressed = false;
    public boolean focused = false;
    public boolean held = false;
    public boolean enabled = true;

    public Button(int x, int y, Image image, Image selectedImage, Image heldImage, int id) {
        this.x = x;
        this.y = y;
        this.image = image;
        this.selectedImage = selectedImage;
        this.heldImage = heldImage;
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    // a selected button is shown pressed
    public final void setSelected(boolean selected) {
        pressed = selected;
    }

    public final void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public final boolean isPressed() {
        return pressed;
    }

    public final void setFocused(boolean focused) {
        this.focused = focused;
    }

    public final boolean isHovered() {
        return focused;
    }

    public final void setHeld(boolean held) {
        this.held = held;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean contains(int px, int py) {
        // The bounds are half-open: with a 40-pixel-wide image at x 10, x from 10 to 49 hits and x
        // 50 misses. A disabled button, or one with no image, never hits.
        return enabled && image != null && px >= x && px < x + image.getWidth() && py >= y && py < y + image.getHeight();
    }

    public void draw() {
        if (!enabled || image == null) {
            return;
        }
        Image shown = image;
        // Held wins over pressed or focused, and a missing alternative image falls back to the
        // normal one.
        if (held && heldImage != null) {
            shown = heldImage;
        } else if ((pressed || focused) && selectedImage != null) {
            shown = selectedImage;
        }
        // Anchor 20 is Graphics.TOP|LEFT (16+4), so x and y give the image's top left corner.
        Painter.drawImage(shown, x, y, 20);
    }

    protected final Image getImage() {
        return image;
    }
}
