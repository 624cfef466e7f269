/*
 * Shows a single logo centred on a solid background. It moves past the logo on a key press, on a
 * pointer event of type 1, or once accumulated time exceeds 3.0. Each of these paths increments
 * splashIndex, and once that reaches the image count it releases the logo, clears the current
 * screen and notifies GameConfig. With one image, the first trigger ends the splash.
 */
package dormerix.menu;

import dormerix.core.GameConfig;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.screens.Screen;

import javax.microedition.lcdui.Image;

public final class SplashScreen extends Screen {

    private int splashIndex;
    private Image[] splashImages = new Image[1];
    /**
     * One colour per splash index; since there is only one image, only entry 0 is ever read.
     */
    private int[] splashColors = {
            -1, -1
    };
    private float elapsedTime = 0.0F;

    public SplashScreen() {
        this.splashImages[0] = ImageLoader.load("/menu/logo_baltoro.png");
        this.elapsedTime = 0.0F;
        this.splashIndex = 0;
    }

    public final void drawBackground() {
    }

    public final void postRender() {
    }

    public final void draw() {
        Painter.setColor(this.splashColors[this.splashIndex]);
        Painter.fillStrip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        if(this.splashImages[this.splashIndex] != null) {
            Painter.drawImage(this.splashImages[this.splashIndex], GameConfig.screenWidth/2, GameConfig.screenHeight/2, 3);
        }
    }

    /**
     * Key releases are consumed without advancing; only presses move on.
     */
    public final boolean handleKey(KeyEvent keyEvent) {
        if(keyEvent.released) {
            return true;
        } else {
            this.elapsedTime = 0.0F;
            ++this.splashIndex;
            if(this.splashIndex >= this.splashImages.length) {
                this.dirty = true;
                if(this.splashImages[0] != null) {
                    ImageLoader.release(this.splashImages[0]);
                }

                Screen.setCurrent(null);
                GameConfig.onSplashFinished();
            }

            return true;
        }
    }

    /**
     * Other pointer event types are not consumed and return false.
     */
    public final boolean handlePointer(PointerEvent touchEvent) {
        if(touchEvent.type == 1) {
            this.elapsedTime = 0.0F;
            ++this.splashIndex;
            if(this.splashIndex >= this.splashImages.length) {
                this.dirty = true;
                if(this.splashImages[0] != null) {
                    ImageLoader.release(this.splashImages[0]);
                }

                Screen.setCurrent(null);
                GameConfig.onSplashFinished();
            }

            return true;
        }
        return false;
    }

    public final void advanceTime(float delta) {
        this.elapsedTime += delta;
        // The timer restarts on every advance, so the next image gets a full 3.0 of accumulated
        // delta.
        if(this.elapsedTime > 3.0F) {
            this.elapsedTime = 0.0F;
            ++this.splashIndex;
            if(this.splashIndex >= this.splashImages.length) {
                this.dirty = true;
                if(this.splashImages[0] != null) {
                    ImageLoader.release(this.splashImages[0]);
                }

                Screen.setCurrent(null);
                GameConfig.onSplashFinished();
            }
        }
    }
}
