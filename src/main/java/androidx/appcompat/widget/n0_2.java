package androidx.appcompat.widget;

import android.app.WallpaperManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the stream as the lock screen wallpaper only.
 */
public final class n0_2 {
    public static void c(WallpaperManager manager, InputStream in) throws IOException {
        manager.setStream(in, null, true, WallpaperManager.FLAG_LOCK);
    }
}
