/*
 * Resizes the tab views in activity.items each time a page is selected. The selected tab gets a
 * wider slot with its title shown, and the other tabs get equal narrower slots with their titles
 * hidden. Scroll callbacks do nothing.
 */
package com.welneza.neon;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import wallpaper.ScreenSize;


public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // the selected tab gets one and a half share of the width, the others split the rest
        int selectedWidth = (int) (ScreenSize.width / activity.items.size() * 1.5f);
        // Worked example with ScreenSize.width 1080 and 4 tabs: 1080/4 is 270, times 1.5 gives
        // 405, and each other tab gets (1080-405)/3 = 225. With a single tab the divisor is zero,
        // and this int division throws ArithmeticException.
        int otherWidth = (ScreenSize.width - selectedWidth) / (activity.items.size() - 1);
        for (int i = 0; i < activity.items.size(); i++) {
            LinearLayout item = activity.items.get(i);
            float w_;
            if (position != i) {
                item.findViewById(R.id.title).setVisibility(View.GONE);
                w_ = otherWidth;
            } else {
                item.findViewById(R.id.title).setVisibility(View.VISIBLE);
                w_ = selectedWidth;
            }
            // The new width is written into the view's existing layout params.
            item.getLayoutParams().width = (int) w_;
        }
    }
}
