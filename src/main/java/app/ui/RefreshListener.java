/*
 * Reloads the home screen on a pull-to-refresh and then stops the spinner of the layout it was
 * given; reload rebuilds the lists within the same call.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    public final HomeFragment fragment;
    public final SwipeRefreshLayout layout;

    public RefreshListener(HomeFragment homeFragment, SwipeRefreshLayout swipeRefreshLayout) {
        fragment = homeFragment;
        layout=swipeRefreshLayout;
    }

    @Override
    public final void onRefresh() {
        fragment.reload();
        layout.setRefreshing(false);
    }
}
