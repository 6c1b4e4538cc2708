package d0;

import android.app.WallpaperManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the stream as the home screen wallpaper only.
 */
public final class x_2 {
    public static void b(WallpaperManager manager, InputStream in) throws IOException {
        manager.setStream(in, null, true, WallpaperManager.FLAG_SYSTEM);
    }
}
