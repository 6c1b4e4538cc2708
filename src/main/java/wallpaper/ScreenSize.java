/*
 * Holds the full display size in pixels in static fields, which stay zero until measure is called
 * with a context.
 */
package wallpaper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The screen size in pixels.
 */
public final class ScreenSize {
    public static int width;
    public static int height;

    public static void measure(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
