/*
 * Splits a string into lines on "+" within a fixed width and draws them inside a clipped box. The
 * block is vertically centred, or laid out from the top when the text is taller than the box.
 */
package dormerix.screens;

import dormerix.core.TextUtil;

import java.util.Vector;

public final class TextBlock {

    private Vector lines = new Vector();
    private int totalExtent = 0;
    private float ratio = 0.0f;
    private boolean topAligned = false;
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean wrapped = false;
    private int offset = 0;

    /**
     * setText recomputes topAligned from the text's height, overriding the value passed here.
     */
    public TextBlock(boolean topAligned, int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.topAligned = topAligned;
    }

    public final void setText(String s) {
        lines = TextUtil.split(s,"+", width);
        // For 5 lines with a font height of 16 and a baseline of 13, the extent is 80 - 13 = 67.
        totalExtent = (lines.size() * dormerix.core.GameConfig.getFont(0).getHeight()) - dormerix.core.GameConfig.getFont(0).getBaseline();
        // text taller than the box is laid out from the top instead of centered
        topAligned = totalExtent > height;
        if (topAligned) {
            lines = TextUtil.split(s,"+", width);
            totalExtent = lines.size() * dormerix.core.GameConfig.getFont(0).getHeight();
        }
    }

    /**
     * Each line is drawn at the box's horizontal midpoint, one font height below the line before
     * it.
     */
    public final void draw() {
        int h = dormerix.core.GameConfig.getFont(0).getHeight();
        int start = 0;
        if (!topAligned) {
            // With a box height of 100 and 3 lines of height 20, drawing starts 20 pixels down. If
            // the text is taller than the box, this value would be negative, which is why such
            // text is top-aligned.
            start = (height - (h * lines.size())) / 2;
        }

        dormerix.graphics.Painter.setClip(x, y, width, height);

        dormerix.graphics.Painter.setClip(x, y, width, height);

        for (int i = 0; i < lines.size(); i++) {
            int tmpY = y + i * h + start;
            // only lines that start on the screen are drawn
            if (tmpY >= 0 && tmpY <= dormerix.core.GameConfig.screenHeight) {
                TextUtil.drawText((String)lines.elementAt(i), x + width / 2, tmpY, 17, 0);
            }
        }

        // Restores the full-screen clip so that later drawing is not limited to this box.
        dormerix.graphics.Painter.setClip(0, 0, dormerix.core.GameConfig.screenWidth, dormerix.core.GameConfig.screenHeight);
    }
}
