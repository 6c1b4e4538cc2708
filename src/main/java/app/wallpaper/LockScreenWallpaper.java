package app.wallpaper;

import android.app.WallpaperManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the stream as the lock screen wallpaper only.
 */
public final class LockScreenWallpaper {
    public static void setStream(WallpaperManager manager, InputStream in) throws IOException {
        manager.setStream(in, null, true, WallpaperManager.FLAG_LOCK);
    }
}
