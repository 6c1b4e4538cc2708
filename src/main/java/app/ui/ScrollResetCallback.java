/*
 * Returns the home screen to its top: the hot grid jumps to its first item, and the outer scroller
 * smoothly scrolls back by its current offsets.
 */
package app.ui;

import androidx.core.widget.NestedScrollView;

import callbacks.ResultCallback;

public final class ScrollResetCallback implements ResultCallback
{
    public final HomeFragment fragment;

    public ScrollResetCallback(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public final void onResult(Object object) {
        fragment.hotList.scrollToPosition(0);

        NestedScrollView nestedScrollView = fragment.scrollParent;
        // Negating both offsets aims at (0, 0); e.g. a scrollY of 1500 scrolls by -1500.
        nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY(), false);
    }
}
