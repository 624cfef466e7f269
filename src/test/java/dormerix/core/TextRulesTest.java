/*
 * Tests the text helpers with the font and painter of a started game. TextUtil.split is checked
 * for line wrapping and forced breaks. TextUtil.drawText is checked for anchor placement by
 * drawing onto a black image and measuring where the lit pixels fall. TextBundle.load is checked
 * for picking texts by language. The class setup starts the game and then ends its thread, so that
 * only the tests draw through the painter.
 */
package dormerix.core;

import dormerix.GameDriver;
import dormerix.graphics.Painter;
import dormerix.system.Application;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TextRulesTest {

    @BeforeClass
    public static void startAndStopTheGameThread() {
        GameDriver.start();
        // the game thread ends, so that the tests can draw with the painter alone
        GameConfig.exitApp();
        // Polls every 20 ms, with no limit, until exiting has cleared the application instance.
        while (Application.getInstance() != null) {
            GameDriver.pause(20);
        }
    }

    @Test
    public void textWrapsToTheWidthAndBreaksAtPlusAndFf() {
        Vector lines = TextUtil.split("one two three four five six seven+eight\u00ff\u00ffnine", "+", 60);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            // A line may be wider than 60 px only when it holds a single word with no space to
            // break at.
            assertTrue(line, GameConfig.font.font.stringWidth(line) <= 60 || line.indexOf(' ') < 0);
        }
        assertTrue(lines.size() > 4);
        assertEquals("eight", lines.elementAt(lines.size() - 3));
        assertEquals("", lines.elementAt(lines.size() - 2));
        assertEquals("nine", lines.elementAt(lines.size() - 1));
        // Joining every line before "eight" with single spaces must restore the original words, so
        // wrapping may neither drop nor split a word.
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.size() - 3; i++) {
            joined.append(i > 0 ? " " : "").append(lines.elementAt(i));
        }
        assertEquals("one two three four five six seven", joined.toString());
    }

    // top, bottom, left and right of what was drawn on black
    private static int[] inkBox(Image image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getRGB(pixels, 0, w, 0, 0, w, h);
        // The box starts inverted (top at the height, bottom at -1, left at the width, right at
        // -1), so the first lit pixel sets every side; with nothing drawn it stays inverted.
        int[] box = {h, -1, w, -1};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Masking off the alpha byte makes any pixel with a non-black colour count as ink.
                if ((pixels[y * w + x] & 0xFFFFFF) != 0) {
                    box[0] = Math.min(box[0], y);
                    box[1] = Math.max(box[1], y);
                    box[2] = Math.min(box[2], x);
                    box[3] = Math.max(box[3], x);
                }
            }
        }
        return box;
    }

    /**
     * Draws "HHHH" with the given anchor on a black 160x60 image through the painter and returns
     * the ink box of the result.
     */
    private static int[] draw(int x, int y, int anchor) {
        Image image = Image.createImage(160, 60);
        Graphics graphics = image.getGraphics();
        graphics.setColor(0);
        graphics.fillRect(0, 0, 160, 60);
        Painter.setGraphics(graphics);
        TextUtil.drawText("HHHH", x, y, anchor, 0);
        return inkBox(image);
    }

    @Test
    public void verticallyCentredAnchorsArePlacedAroundTheirPoint() {
        int height = GameConfig.font.getHeight();
        int[] centred = draw(80, 30, Graphics.HCENTER | Graphics.VCENTER);
        // For a font 16 px high, the top of the ink must lie in 22..29 and the bottom in 31..39
        // around the anchor point y = 30.
        assertTrue("top " + centred[0], centred[0] >= 30 - height / 2 && centred[0] < 30);
        assertTrue("bottom " + centred[1], centred[1] > 30 && centred[1] <= 30 + height / 2 + 1);
        // The midpoint of the ink's left and right edges may stray at most 2 px from x = 80.
        assertTrue(Math.abs((centred[2] + centred[3]) / 2 - 80) <= 2);
        int[] left = draw(10, 30, Graphics.LEFT | Graphics.VCENTER);
        assertTrue(left[0] < 30 && left[1] > 30);
        assertTrue(Math.abs(left[2] - 10) <= 1);
        int[] right = draw(150, 30, Graphics.RIGHT | Graphics.VCENTER);
        assertTrue(Math.abs(right[3] - 150) <= 2);
    }

    @Test
    public void textsComeInTheChosenLanguageAndAnIdWithoutTextStandsForItself() {
        // The bundle is loaded with language 7, which becomes TextBundle.currentLanguage, and the
        // file holds eight languages, indexed 0 to 7 in the lookups below.
        TextBundle texts = TextBundle.load("/gameTexts.EEE", 7);
        assertEquals(7, TextBundle.currentLanguage);
        assertEquals(8, texts.count());
        assertEquals("Career", texts.getText(0, "TID_JAVA_CAREER"));
        assertEquals("Carrière", texts.getText(4, "TID_JAVA_CAREER"));
        assertEquals("Kariyer", texts.getText(7, "TID_JAVA_CAREER"));
        assertEquals("", texts.getText(7, ""));
    }
}
