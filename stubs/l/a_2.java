// Stand-in for androidx.appcompat.content.res.AppCompatResources: a(ctx, id) loads a drawable.
package l;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a_2 {

    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
