/*
 * Draws texts with the configured fonts and wraps long texts into lines. drawText looks up the
 * font index through GameConfig. split fills each line word by word, measuring with the main game
 * font, and forces a new line at the separator or at character 0xFF.
 */
package dormerix.core;

import dormerix.graphics.Painter;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextUtil {

    // lcdui draws no text by VCENTER, so those anchors are placed from the top here
    public static void drawText(String text, int x, int y, int anchor, int font) {
        GameFont gameFont = GameConfig.getFont(font);
        if ((anchor & Graphics.VCENTER) != 0) {
            // For a font 16 pixels high, y moves up 8, so a top-anchored text is centred on the
            // given y.
            y -= gameFont.getHeight() / 2;
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
        }
        Painter.drawText(text, x, y, anchor, gameFont.font);
    }

    // wraps the text to the width and breaks it at the separator and at '\u00ff'
    public static Vector split(String text, String separator, int width) {
        Vector lines = new Vector();
        Font font = GameConfig.font.font;
        String line = "";
        int start = 0;
        while (true) {
            int end = start;
            while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\u00ff'
                    && !text.startsWith(separator, end)) {
                end++;
            }
            String word = text.substring(start, end);
            // A word only goes to a new line when the current line already holds text, so a word
            // wider than width stays alone on its own line.
            if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = line.length() > 0 ? line + " " + word : word;
            }
            if (end >= text.length()) {
                lines.addElement(line);
                return lines;
            }
            if (text.charAt(end) == ' ') {
                start = end + 1;
            } else {
                lines.addElement(line);
                line = "";
                // This skips the break mark, which is one character for 0xFF and the separator's
                // full length otherwise.
                start = end + (text.charAt(end) == '\u00ff' ? 1 : separator.length());
            }
        }
    }
}
