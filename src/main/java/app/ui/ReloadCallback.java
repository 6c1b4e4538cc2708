/*
 * Scrolls the favorites grid back to its first item when the scroll helper reports a result; the
 * passed object is ignored.
 */
package app.ui;

import callbacks.ResultCallback;

public final class ReloadCallback implements ResultCallback
{
    public final FavoritesFragment fragment;

    public ReloadCallback(FavoritesFragment favoritesFragment) {
        fragment = favoritesFragment;
    }

    @Override
    public final void onResult(Object object) {
        this.fragment.recyclerView.scrollToPosition(0);
    }
}
