// Stand-in for androidx.recyclerview.widget.GridLayoutManager: a vertical layout in rows of span items.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    final int span;

    public GridLayoutManager(int spanCount) {
        super(1);
        span = spanCount;
    }
}
