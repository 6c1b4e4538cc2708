package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener
{
    public final FavoritesFragment fragment;

    public RefreshListener2(FavoritesFragment favoritesFragment) {
        fragment = favoritesFragment;
    }

    @Override
    public final void onRefresh() {
        // reload() rebuilds synchronously, so the spinner is stopped right after it returns.
        fragment.reload();
        fragment.refreshLayout.setRefreshing(false);
    }
}
