// Stand-in for androidx.recyclerview.widget.GridLayoutManager: a vertical layout in rows of span items.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int span;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, 1, false);
        span = spanCount;
    }
}
