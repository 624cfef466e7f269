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
            menuTop = ImageLoader.load("/menu/menu_top.png");
            menuBottom = ImageLoader.load("/menu/menu_bottom.png");
            ImageLoader.load("/menu/menu_top_rot.png");
            ImageLoader.load("/menu/menu_bottom_rot.png");
            button = ImageLoader.load("/menu/button2.png");
            buttonSelected = ImageLoader.load("/menu/button2_s.png");
            ImageLoader.load("/menu/button2.png");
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
            star = ImageLoader.load("/menu/star.png");
        } catch (Exception exception) {
            return false;
        }        
        return true;
    }
}
