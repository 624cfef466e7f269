package dormerix.screens;

import dormerix.core.TextUtil;

import javax.microedition.lcdui.Image;

/**
 * A row of a scroll menu: a button with its text.
 */
public final class MenuItem extends Button {

    private String text = "";
    // the font the text is drawn with
    private int font = 0;

    public MenuItem(int x, int y, Image image, Image selectedImage, Image heldImage, int id) {
        super(x, y, image, selectedImage, heldImage, id);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setFont(int font) {
        this.font = font;
    }

    public void draw() {
        super.draw();
        if (enabled && getImage() != null) {
            // The text is centred on the image (anchor 3 is HCENTER | VCENTER) and is drawn only
            // when the button is.
            TextUtil.drawText(text, x + getImage().getWidth() / 2, y + getImage().getHeight() / 2, 3, font);
        }
    }
}
