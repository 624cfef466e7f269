/*
 * Holds the menu and button images as static fields shared by the menu screens and fills them in
 * one pass through loadImages. Each image comes from ImageLoader at a fixed resource path under
 * /menu, and the highlighted version of a button or arrow uses the same name with an _s suffix.
 * Every field is null until loadImages has run, so images must be loaded before any menu draws
 * them.
 */
package dormerix.system;

import dormerix.graphics.ImageLoader;

import javax.microedition.lcdui.Image;

public final class MenuImages {

    /**
     * Each field stays null until loadImages reaches its assignment; a load that throws part way
     * leaves the fields already assigned set and the rest null.
     */
    public static Image menuTop = null;
    public static Image menuBottom = null;
    public static Image buttonSelected = null;
    public static Image button = null;
    public static Image star = null;
    /**
     * The arrows come in four directions, each with a plain and a selected image kept in separate
     * fields.
     */
    public static Image arrowLeft = null;
    public static Image arrowRight = null;
    public static Image arrowLeftSelected = null;
    public static Image arrowRightSelected = null;
    public static Image arrowUp = null;
    public static Image arrowDown = null;
    public static Image arrowUpSelected = null;
    public static Image arrowDownSelected = null;
    public static Image logo = null;
    public static Image back = null;
    public static Image ok = null;
    public static Image cancel = null;
    public static Image pause = null;
    public static Image buy = null;
    public static Image retry = null;
    public static Image shot = null;
    public static Image backSelected = null;
    public static Image okSelected = null;
    public static Image cancelSelected = null;
    public static Image pauseSelected = null;
    public static Image buySelected = null;
    public static Image retrySelected = null;
    public static Image shotSelected = null;

    /**
     * Stops at the first exception and returns false, keeping images assigned before that point;
     * returns true only when every load in the list returns without throwing.
     */
    public static boolean loadImages() {
        try {
            // The top and bottom frame images are assigned first, so they are available even if a
            // later load fails.
            menuTop = ImageLoader.load("/menu/menu_top.png");
            menuBottom = ImageLoader.load("/menu/menu_bottom.png");
            ImageLoader.load("/menu/menu_top_rot.png");
            ImageLoader.load("/menu/menu_bottom_rot.png");
            button = ImageLoader.load("/menu/button2.png");
            buttonSelected = ImageLoader.load("/menu/button2_s.png");
            ImageLoader.load("/menu/button2.png");
            // The selected images pair with the plain ones by suffix, e.g. arrow_l.png and
            // arrow_l_s.png.
            arrowLeft = ImageLoader.load("/menu/arrow_l.png");
            arrowRight = ImageLoader.load("/menu/arrow_r.png");
            arrowLeftSelected = ImageLoader.load("/menu/arrow_l_s.png");
            arrowRightSelected = ImageLoader.load("/menu/arrow_r_s.png");
            arrowUp = ImageLoader.load("/menu/arrow_u.png");
            arrowDown = ImageLoader.load("/menu/arrow_d.png");
            arrowUpSelected = ImageLoader.load("/menu/arrow_u_s.png");
            arrowDownSelected = ImageLoader.load("/menu/arrow_d_s.png");
            logo = ImageLoader.load("/menu/logo.png");
            back = ImageLoader.load("/menu/back.png");
            ok = ImageLoader.load("/menu/ok.png");
            cancel = ImageLoader.load("/menu/cancel.png");
            pause = ImageLoader.load("/menu/pause.png");
            buy = ImageLoader.load("/menu/buy.png");
            ImageLoader.load("/menu/buygrey.png");
            retry = ImageLoader.load("/menu/retry.png");
            shot = ImageLoader.load("/menu/shot.png");
            backSelected = ImageLoader.load("/menu/back_s.png");
            okSelected = ImageLoader.load("/menu/ok_s.png");
            cancelSelected = ImageLoader.load("/menu/cancel_s.png");
            pauseSelected = ImageLoader.load("/menu/pause_s.png");
            buySelected = ImageLoader.load("/menu/buy.png");
            buySelected = ImageLoader.load("/menu/buy_s.png");
            ImageLoader.load("/menu/buygrey_s.png");
            retrySelected = ImageLoader.load("/menu/retry_s.png");
            shotSelected = ImageLoader.load("/menu/shot_s.png");
            // The star is loaded last, so any earlier failure leaves it null.
            star = ImageLoader.load("/menu/star.png");
        } catch (Exception exception) {
            return false;
        }        
        return true;
    }
}
