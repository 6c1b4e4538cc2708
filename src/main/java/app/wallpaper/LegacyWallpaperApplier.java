package app.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

public class LegacyWallpaperApplier {

    /**
     * Sets the whole bitmap as the home screen wallpaper only, with backup allowed.
     */
    public static void setWallpaperSimple(WallpaperManager manager, Bitmap bm) throws IOException {
        manager.setBitmap(bm, null, true, WallpaperManager.FLAG_SYSTEM);
    }

}
