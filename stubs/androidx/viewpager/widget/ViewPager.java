// Stand-in for androidx.viewpager.widget.ViewPager: shows the adapter's current page (pages kept for current +-1,
// built from the first layout on).
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }
    }

    private PagerAdapter adapter;
    private int current;
    private boolean laidOut;
    private final SparseArray<Object> pages = new SparseArray<>();
    private OnPageChangeListener listener;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    // A horizontal fling turns to the next or previous page.
    private final GestureDetector swipe = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
            // Only a fling turns the page here. AndroidX also moves the pages with a dragging
            // finger, and settles on a page by distance as well as by velocity.
            if (down == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                return false;
            }
            setCurrentItem(current + (velocityX < 0 ? 1 : -1));
            return true;
        }
    });

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.mViewPagerObserver = null;
            for (int i = 0; i < pages.size(); i++) {
                this.adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
            }
            pages.clear();
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.mViewPagerObserver = observer;
            populateOnceLaidOut();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) {
            return;
        }
        current = item;
        populateOnceLaidOut();
        List<OnPageChangeListener> all = new ArrayList<>();
        if (listener != null) {
            all.add(listener);
        }
        all.addAll(listeners);
        // The page changes at once, so listeners get one onPageScrolled at zero offset and never
        // onPageScrollStateChanged. AndroidX instead smooth-scrolls after the first layout,
        // reporting each step and its dragging, settling and idle states.
        for (OnPageChangeListener l : all) {
            l.onPageSelected(item);
            l.onPageScrolled(item, 0f, 0);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    // Before the first layout only asks for one: the pages are built there, around the item current by then.
    private void populateOnceLaidOut() {
        if (laidOut) {
            populate();
        } else {
            requestLayout();
        }
    }

    // Destroys the pages outside current +-1 and makes the missing ones inside it.
    private void populate() {
        int count = adapter.getCount();
        current = Math.max(0, Math.min(current, count - 1));
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            // A data-set change only repopulates around current. AndroidX asks the adapter's
            // getItemPosition whether to keep, move or drop each existing page.
            if (Math.abs(position - current) > 1 || position >= count) {
                Object page = pages.valueAt(i);
                pages.removeAt(i);
                adapter.destroyItem(this, position, page);
            }
        }
        for (int position = current - 1; position <= current + 1; position++) {
            if (position >= 0 && position < count && pages.get(position) == null) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        requestLayout();
    }

    // Takes the touch over (the page gets a cancel) only once a fling has turned the page.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipe.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipe.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!laidOut && adapter != null) {
            populate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // Each page sits one pager width from the next, so only the current page is in view.
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            for (int i = 0; i < pages.size(); i++) {
                if (adapter.isViewFromObject(child, pages.valueAt(i))) {
                    child.offsetLeftAndRight((pages.keyAt(i) - current) * (right - left));
                }
            }
        }
        laidOut = true;
    }
}
