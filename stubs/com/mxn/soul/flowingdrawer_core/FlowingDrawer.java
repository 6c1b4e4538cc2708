// Stand-in for com.mxn.soul.flowingdrawer_core.FlowingDrawer: shows its second child (the menu) over its first (the content) while open, without the flowing animation.
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class FlowingDrawer extends FrameLayout {

    /** Drawer state: 0 closed, 8 open (the library's passing states 1 closing and 6 opening are never held here). */
    public int mDrawerState;
    private int touchMode;
    private float startX = -1;

    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(GONE);
    }

    /** 1 (bezel): a swipe from the start edge opens the menu. */
    public void setTouchMode(int mode) {
        touchMode = mode;
    }

    public void openMenu(boolean animate) {
        getChildAt(1).setVisibility(VISIBLE);
        mDrawerState = 8;
    }

    /** The position arguments only steered the animation. */
    public void closeMenu(int x, int y, boolean animate, int height) {
        getChildAt(1).setVisibility(GONE);
        mDrawerState = 0;
    }

    /** While open, a touch beside the menu closes it; while closed, a bezel swipe opens it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // distance from the start edge (the right one when laid out right to left)
        float x = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? getWidth() - e.getX() : e.getX();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (mDrawerState == 8 && (e.getX() < getChildAt(1).getLeft() || e.getX() > getChildAt(1).getRight())) {
                closeMenu(0, 0, true, getHeight() / 2);
                return true;
            }
            startX = touchMode == 1 && mDrawerState == 0 && x < 24 * getResources().getDisplayMetrics().density ? x : -1;
        } else if (startX >= 0 && x - startX > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            startX = -1;
            openMenu(true);
        }
        return false;
    }
}
