// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: records the orientation RecyclerView lays its items out in.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    final int orientation;

    /** 0 horizontal, 1 vertical. */
    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
