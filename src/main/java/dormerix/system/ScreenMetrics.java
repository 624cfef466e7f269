package dormerix.system;

/**
 * Where the dialogs lie on a 240x320 screen: below the logo, above the soft keys.
 */
public final class ScreenMetrics {

    public static int margin = 10;
    public static int top = 80;
    public static int height = 200;
}
