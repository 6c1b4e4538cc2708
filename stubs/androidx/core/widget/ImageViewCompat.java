// Stand-in for androidx.core.widget.ImageViewCompat: setImageTintList sets an ImageView's tint list.
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public final class ImageViewCompat {

    public static void setImageTintList(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }
}
