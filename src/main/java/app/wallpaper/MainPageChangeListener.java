/*
 * Hides the activity's refreshView on the first pager page and shows it on every other page,
 * updating each time a page is selected.
 */
package app.wallpaper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welneza.neon.MainActivity;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	public final MainActivity activity;

	public MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) activity.refreshView.setVisibility(View.GONE);
		else activity.refreshView.setVisibility(View.VISIBLE);
	}

	/**
	 * Scroll state and offsets are not used; only page selection changes the view.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}
}
