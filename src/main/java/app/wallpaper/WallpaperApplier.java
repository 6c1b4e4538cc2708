/*
 * Sets a bitmap as the lock screen wallpaper only, with no crop hint and backup allowed; failures
 * reach the caller as IOException.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

public class WallpaperApplier {
    public static void setWallpaperFlags(WallpaperManager manager, Bitmap bm) throws IOException {
        manager.setBitmap(bm, null, true, WallpaperManager.FLAG_LOCK);
    }


}
