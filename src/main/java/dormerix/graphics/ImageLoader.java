/*
 * Caches images by path. load creates an image once and then returns the same object for that
 * path, and release drops an image from the cache.
 */
package dormerix.graphics;

import dormerix.core.Log;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.microedition.lcdui.Image;

/**
 * Loads images once per path and keeps them until they are released.
 */
public final class ImageLoader {

    private static Hashtable cache = new Hashtable();

    public static Image load(String path) {
        Image image = (Image) cache.get(path);
        if (image == null) {
            try {
                image = Image.createImage(path);
                cache.put(path, image);
            } catch (IOException e) {
                Log.write(2, "Image " + path + " not loaded");
            }
        }
        return image;
    }

    public static void release(Image image) {
        for (Enumeration paths = cache.keys(); paths.hasMoreElements();) {
            Object path = paths.nextElement();
            // Images are compared by identity, and only the first path found holding this image is
            // removed.
            if (cache.get(path) == image) {
                cache.remove(path);
                return;
            }
        }
    }
}
