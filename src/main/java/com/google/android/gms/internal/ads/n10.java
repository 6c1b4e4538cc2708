package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The screen size in pixels (app code that R8 moved into this package): H width, I height.
 */
public final class n10 {
    public static int H;
    public static int I;

    public static void h(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        H = metrics.widthPixels;
        I = metrics.heightPixels;
    }
}
