package dormerix.screens;

import dormerix.graphics.Image2;

/**
 * An arrow that scrolls or browses its screen in one direction.
 */
public final class ArrowButton extends Button {

    private Screen screen;
    private float direction;

    public ArrowButton(int x, int y, Image2 image, Image2 selectedImage, int id) {
        super(x, y, image, selectedImage, image, id);
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }
}
