package dormerix.system;

import java.io.InputStream;

public final class ResourceLoader {

    public static InputStream open(String path) {
        return ResourceLoader.class.getResourceAsStream(path);
    }

    // the first map stands in for one that is missing
    public static InputStream openFallback() {
        return open("/map1.lrs");
    }
}
