package dormerix.screens;


import javax.microedition.lcdui.Image;

/**
 * An arrow that scrolls or browses its screen in one direction.
 */
public final class ArrowButton extends Button {

    private Screen screen;
    /**
     * +1 for the up arrow, -1 for the down arrow, as ScrollText sets it.
     */
    private float direction;

    public ArrowButton(int x, int y, Image image, Image selectedImage, int id) {
        // The normal image also serves as the held image.
        super(x, y, image, selectedImage, image, id);
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }
}
