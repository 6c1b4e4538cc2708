// Stand-in for androidx.appcompat.content.res.AppCompatResources: getDrawable(ctx, id) loads a drawable.
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
