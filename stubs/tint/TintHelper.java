// Stand-in for androidx.core.widget.ImageViewCompat: setTint sets an ImageView's tint list.
package tint;

import android.content.res.ColorStateList;
import android.widget.ImageView;

public final class TintHelper {

    public static void setTint(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }
}
