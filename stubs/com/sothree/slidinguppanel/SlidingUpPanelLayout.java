// Stand-in for com.sothree.slidinguppanel.SlidingUpPanelLayout: lays its second child (the panel) over the bottom of the first; a drag or tap on the panel's strip expands or collapses it.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The panel moves without animation; the strip is 68dp high unless setPanelHeight says otherwise. */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState {
        EXPANDED, COLLAPSED, HIDDEN
    }

    /** onPanelSlide gets the slide offset (1 expanded, 0 otherwise), then onPanelStateChanged tells that the state changed. */
    public interface PanelSlideListener {
        void onPanelStateChanged();

        void onPanelSlide(float slideOffset);
    }

    /** The slide listeners. */
    public final List<PanelSlideListener> mPanelSlideListeners = new CopyOnWriteArrayList<>();
    private PanelState state = PanelState.COLLAPSED;
    private int panelHeight;
    private float downY;
    private boolean onStrip;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        panelHeight = (int) (68 * getResources().getDisplayMetrics().density);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public void setPanelState(PanelState state) {
        if (state == this.state) {
            return;
        }
        this.state = state;
        requestLayout();
        for (PanelSlideListener listener : mPanelSlideListeners) {
            listener.onPanelSlide(state == PanelState.EXPANDED ? 1f : 0f);
            listener.onPanelStateChanged();
        }
    }

    private int mainHeight(int height) {
        return state == PanelState.HIDDEN ? height : height - panelHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        getChildAt(0).measure(exactWidth, MeasureSpec.makeMeasureSpec(mainHeight(height), MeasureSpec.EXACTLY));
        measureChild(getChildAt(1), exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View panel = getChildAt(1);
        int height = b - t;
        getChildAt(0).layout(0, 0, r - l, mainHeight(height));
        int top = state == PanelState.EXPANDED ? height - panel.getMeasuredHeight() : mainHeight(height);
        panel.layout(0, top, r - l, top + panel.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return slide(e, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return slide(e, true) || onStrip;
    }

    /** A drag up from the strip expands the panel and a drag down collapses it; a tap no child takes expands it. */
    private boolean slide(MotionEvent e, boolean tap) {
        int top = getChildAt(1).getTop();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            onStrip = state != PanelState.HIDDEN && downY >= top && downY < top + panelHeight;
        } else if (onStrip && (Math.abs(e.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                || tap && e.getActionMasked() == MotionEvent.ACTION_UP)) {
            onStrip = false;
            setPanelState(e.getY() <= downY ? PanelState.EXPANDED : PanelState.COLLAPSED);
            return true;
        }
        return false;
    }
}
