/*
 * Full-screen text page. The text is split on '+' into lines fitted to the screen width, and draw
 * centres the lines plus a footer image vertically. Frame images load from the prefix followed by
 * an index and ".png"; if any is missing, only frame 0 is kept. Only frame 0 is drawn.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.TextUtil;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.MenuImages;
import java.util.Vector;
import javax.microedition.lcdui.Image;

public class TextMenu extends ThemedScreen {
    private Vector lines = new Vector();
    private Image footerImage;
    private Image[] frameImages;
    private int selectedRow = 0;

    public TextMenu(String title, String text, int type, String imagePrefix, int frameCount) {

        this.backgroundDirty = false;
        showLogo = false;
        this.areaWidth = GameConfig.screenWidth;
        this.areaHeight = GameConfig.screenHeight;
        this.lines = TextUtil.split(text, "+", this.areaWidth);
        this.initCommands(MenuImages.ok, MenuImages.okSelected, MenuImages.cancel, MenuImages.cancelSelected);
        this.frameImages = new Image[frameCount];

        // An exception stops the loop and leaves later slots null, which triggers the single-frame
        // fallback below.
        try {
            for(int i = 0; i < frameCount; ++i) {
                this.frameImages[i] = ImageLoader.load((new StringBuffer()).append(imagePrefix).append(i).append(".png").toString());
            }
        } catch (Exception ex) {
            ;
        }

        // fall back to the first frame when any frame failed to load
        boolean allLoaded = true;

        for(int i = 0; i < frameCount; ++i) {
            if(this.frameImages[i] == null) {
                allLoaded = false;
                break;
            }
        }

        // Frame 0 can still be null here; draw then shows the text with no footer.
        if(!allLoaded) {
            this.frameImages = new Image[1];
            this.frameImages[0] = ImageLoader.load((new StringBuffer()).append(imagePrefix).append(0).append(".png").toString());
        }
    }

    public final void layout() {
    }

    public final void drawBackground() {
        this.firstPaint = false;
    }

    public final void postRender() {
    }

    public void draw() {
        if(this.frameImages != null) {
            this.footerImage = this.frameImages[0];
        }

        int lineHeight = GameConfig.font.getHeight();
        // Example: height 320, 10 lines of 16 and a 40-pixel footer give top = (320 - 160 - 40)/2
        // = 60.
        int top = (this.areaHeight - lineHeight*this.lines.size() - (this.footerImage != null?this.footerImage.getHeight():0))/2;
        int lineY = 0;

        for(int i = 0; i < this.lines.size(); ++i) {
            lineY = 0 + i*lineHeight + top;
            TextUtil.drawText((String)this.lines.elementAt(i), this.areaWidth >> 1, lineY, 17, 0);
        }

        // The footer goes one line height below the last line's top; with no lines, lineY stays 0
        // and the footer sits at lineHeight.
        if(this.footerImage != null) {
            Painter.drawImage(this.footerImage, this.areaWidth >> 1, lineY + lineHeight, 17);
        }
    }
}
