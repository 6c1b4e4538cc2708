/*
 * Answers a swipe-to-refresh on the favorites grid by calling reload(), which rebuilds and
 * shuffles the list within the same call, and then stops the refresh spinner.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FavoritesRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final FavoritesFragment fragment;

    public FavoritesRefreshListener(FavoritesFragment favoritesFragment) {
        fragment = favoritesFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.reload();
        fragment.refreshLayout.setRefreshing(false);
    }
}
