package dormerix.system;

import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;

public final class MenuImages {

    public static Image2 menuTop = null;
    public static Image2 menuBottom = null;
    public static Image2 buttonSelected = null;
    public static Image2 button = null;
    public static Image2 star = null;
    public static Image2 arrowLeft = null;
    public static Image2 arrowRight = null;
    public static Image2 arrowLeftSelected = null;
    public static Image2 arrowRightSelected = null;
    public static Image2 arrowUp = null;
    public static Image2 arrowDown = null;
    public static Image2 arrowUpSelected = null;
    public static Image2 arrowDownSelected = null;
    public static Image2 logo = null;
    public static Image2 back = null;
    public static Image2 ok = null;
    public static Image2 cancel = null;
    public static Image2 pause = null;
    public static Image2 buy = null;
    public static Image2 retry = null;
    public static Image2 shot = null;
    public static Image2 backSelected = null;
    public static Image2 okSelected = null;
    public static Image2 cancelSelected = null;
    public static Image2 pauseSelected = null;
    public static Image2 buySelected = null;
    public static Image2 retrySelected = null;
    public static Image2 shotSelected = null;

    public static boolean loadImages() {
        try {
            menuTop = ImageLoader.load("/menu/menu_top.png", true);
            menuBottom = ImageLoader.load("/menu/menu_bottom.png", true);
            ImageLoader.load("/menu/menu_top_rot.png", true);
            ImageLoader.load("/menu/menu_bottom_rot.png", true);
            button = ImageLoader.load("/menu/button2.png", true);
            buttonSelected = ImageLoader.load("/menu/button2_s.png", true);
            ImageLoader.load("/menu/button2.png", true);
            arrowLeft = ImageLoader.load("/menu/arrow_l.png", true);
            arrowRight = ImageLoader.load("/menu/arrow_r.png", true);
            arrowLeftSelected = ImageLoader.load("/menu/arrow_l_s.png", true);
            arrowRightSelected = ImageLoader.load("/menu/arrow_r_s.png", true);
            arrowUp = ImageLoader.load("/menu/arrow_u.png", true);
            arrowDown = ImageLoader.load("/menu/arrow_d.png", true);
            arrowUpSelected = ImageLoader.load("/menu/arrow_u_s.png", true);
            arrowDownSelected = ImageLoader.load("/menu/arrow_d_s.png", true);
            logo = ImageLoader.load("/menu/logo.png", true);
            back = ImageLoader.load("/menu/back.png", true);
            ok = ImageLoader.load("/menu/ok.png", true);
            cancel = ImageLoader.load("/menu/cancel.png", true);
            pause = ImageLoader.load("/menu/pause.png", true);
            buy = ImageLoader.load("/menu/buy.png", true);
            ImageLoader.load("/menu/buygrey.png", true);
            retry = ImageLoader.load("/menu/retry.png", true);
            shot = ImageLoader.load("/menu/shot.png", true);
            backSelected = ImageLoader.load("/menu/back_s.png", true);
            okSelected = ImageLoader.load("/menu/ok_s.png", true);
            cancelSelected = ImageLoader.load("/menu/cancel_s.png", true);
            pauseSelected = ImageLoader.load("/menu/pause_s.png", true);
            buySelected = ImageLoader.load("/menu/buy.png", true);
            buySelected = ImageLoader.load("/menu/buy_s.png", true);
            ImageLoader.load("/menu/buygrey_s.png", true);
            retrySelected = ImageLoader.load("/menu/retry_s.png", true);
            shotSelected = ImageLoader.load("/menu/shot_s.png", true);
            star = ImageLoader.load("/menu/star.png");
        } catch (Exception exception) {
            return false;
        }        
        return true;
    }
}
