// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: records the orientation RecyclerView lays its items out in.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    final int orientation;

    /** 0 horizontal, 1 vertical; the callers never reverse the layout. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
