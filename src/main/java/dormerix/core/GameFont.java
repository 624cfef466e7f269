package dormerix.core;

import javax.microedition.lcdui.Font;

/**
 * The font the game draws its texts with.
 */
public final class GameFont {

    public final Font font;

    public GameFont(Font font) {
        this.font = font;
    }

    public int getHeight() {
        return font.getHeight();
    }

    public int getBaseline() {
        return font.getBaselinePosition();
    }

    // the system font draws every character as it is
    public String format(String text) {
        return text;
    }
}
