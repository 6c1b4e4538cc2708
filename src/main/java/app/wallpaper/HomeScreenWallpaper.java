package app.wallpaper;

import android.app.WallpaperManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the stream as the home screen wallpaper only.
 */
public final class HomeScreenWallpaper {
    public static void setStream(WallpaperManager manager, InputStream in) throws IOException {
        manager.setStream(in, null, true, WallpaperManager.FLAG_SYSTEM);
    }
}
