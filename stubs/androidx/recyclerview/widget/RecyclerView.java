// Stand-in for androidx.recyclerview.widget.RecyclerView: binds one holder per item into a LinearLayout (rows of span cells for a grid) and scrolls it by drag along the layout manager's axis.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Every item is created and bound when the adapter is set; nothing is recycled. The view scrolls itself
 * (scrollX / scrollY), so a subclass switches scrolling off by returning false from onInterceptTouchEvent and
 * onTouchEvent, or from canScrollVertically / canScrollHorizontally.
 */
public class RecyclerView extends FrameLayout {

    /** The adapter: creates a holder for a view type, binds it, counts the items, gives an item's view type. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(RecyclerView parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }
    }

    /** The view holder. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private LinearLayoutManager layout;
    private Adapter adapter;
    private LinearLayout list;
    private float lastPos;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        LinearLayoutManager old = this.layout;
        this.layout = layout;
        // A manager of another shape lays the current items out again.
        if (adapter != null && (old == null || old.orientation != layout.orientation || span(old) != span(layout))) {
            populate();
        }
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        populate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Brings the item's row (or column) to the start. */
    public void scrollToPosition(int position) {
        View row = list == null || layout == null ? null : list.getChildAt(position / span(layout));
        if (row != null) {
            scrollTo(row.getLeft(), row.getTop());
        }
    }

    private static int span(LinearLayoutManager layout) {
        return layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).span : 1;
    }

    private boolean vertical() {
        return layout == null || layout.orientation == LinearLayout.VERTICAL;
    }

    private void populate() {
        if (layout == null || adapter == null) {
            return;
        }
        removeAllViews();
        scrollTo(0, 0);
        int span = span(layout);
        list = new LinearLayout(getContext());
        list.setOrientation(layout.orientation);
        addView(list, vertical() ? new LayoutParams(-1, -2) : new LayoutParams(-2, -1));
        LinearLayout row = null;
        for (int p = 0; p < adapter.getItemCount(); p++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(p));
            adapter.onBindViewHolder(holder, p);
            if (span == 1) {
                list.addView(holder.itemView);
                continue;
            }
            if (p % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                list.addView(row, new LinearLayout.LayoutParams(-1, -2));
            }
            // The holder's margins are kept; the row shares its width out equally.
            LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams((MarginLayoutParams) holder.itemView.getLayoutParams());
            cell.width = 0;
            cell.weight = 1;
            row.addView(holder.itemView, cell);
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        // The list takes its full length along the scrolling axis.
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.measureChildWithMargins(child, vertical() ? widthSpec : free, widthUsed, vertical() ? free : heightSpec, heightUsed);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return list == null ? getHeight() : list.getHeight();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return list == null ? getWidth() : list.getWidth();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, computeHorizontalScrollRange() - getWidth());
        int maxY = Math.max(0, computeVerticalScrollRange() - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, x - oldX, y - oldY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e, true);
        return true;
    }

    /** Starts a drag once the finger moves past the touch slop in a direction the list can scroll, then follows it. */
    private boolean drag(MotionEvent e, boolean scroll) {
        float pos = vertical() ? e.getY() : e.getX();
        int delta = (int) (lastPos - pos);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPos = pos;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(delta) > touchSlop && (vertical() ? canScrollVertically(delta) : canScrollHorizontally(delta))) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging && scroll) {
                    scrollBy(vertical() ? 0 : delta, vertical() ? delta : 0);
                    lastPos = pos;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }
}
