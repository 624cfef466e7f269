package dormerix.graphics;

import javax.microedition.lcdui.Image;

public final class Image2 {

    public final Image bitmap;

    public Image2(Image bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
