// Stand-in for androidx.core.graphics.drawable.DrawableCompat: i wraps (returns the drawable), f tints it.
package h0;

import android.graphics.drawable.Drawable;

public final class a_2 {

    public static Drawable i(Drawable drawable) {
        return drawable;
    }

    public static void f(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
