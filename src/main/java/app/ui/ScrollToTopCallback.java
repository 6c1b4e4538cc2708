/*
 * Scrolls the category grid back to its first item when the scroll helper reports a result,
 * ignoring the passed object.
 */
package app.ui;

import callbacks.ResultCallback;

public final class ScrollToTopCallback implements ResultCallback
{
    public final GridFragment fragment;

    public ScrollToTopCallback(GridFragment gridFragment) {
        fragment = gridFragment;
    }

    @Override
    public final void onResult(Object object) {
        this.fragment.recyclerView.scrollToPosition(0);
    }
}
