/*
 * Builds each tab view for a SmartTabLayout from R.layout.layout_tab_icon and fills in the icon
 * and title from the activity's wallpapers entry at the same position. Each built view is also
 * appended to activity.items, which TabPageChangeListener reads to resize tabs. That list
 * therefore grows in tab-creation order.
 */
package com.welneza.neon;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import androidx.viewpager.widget.PagerAdapter;

public final class TabIconFactory implements SmartTabLayout.TabProvider {
    public final MainActivity activity;
    public final LayoutInflater inflater;

    public TabIconFactory(MainActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public final View createTabView(ViewGroup container, int i1, PagerAdapter adapter) {
        LinearLayout layoutTabIcon = (LinearLayout) inflater.inflate(R.layout.layout_tab_icon, container, false);
        ImageView imageView = layoutTabIcon.findViewById(R.id.custom_tab_icon);
        TextView title = layoutTabIcon.findViewById(R.id.title);
        // iconName is a drawable name resolved at runtime through getIdentifier, which returns 0
        // when no drawable has that name.
        String icon = activity.wallpapers.get(i1).iconName;
        Log.e("tag1", "getIcon returned " + icon);
        imageView.setImageResource(App.instance.getResources().getIdentifier(icon, "drawable", App.instance.getPackageName()));
        title.setText( activity.wallpapers.get(i1).title);
        // The list position must match the tab position, because onPageSelected compares list
        // indices with page positions.
        activity.items.add(layoutTabIcon);
        return layoutTabIcon;
    }
}
