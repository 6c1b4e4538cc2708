/*
 * Reloads the ListFragment on the pager's current page when clicked.
 */
package app.wallpaper;

import android.view.View;

import com.welneza.neon.MainActivity;

import app.ui.ListFragment;

public final class MainPagerActionClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public MainPagerActionClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity activity =this.activity;

		// Every page object the adapter returns must be a ListFragment, or this cast throws
		// ClassCastException.
		ListFragment f = (ListFragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, activity.viewPager.getCurrentItem());
		if (f!=null)f.reload();
	}
}
