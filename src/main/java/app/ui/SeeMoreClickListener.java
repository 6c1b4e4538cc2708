package app.ui;

import android.view.View;

import com.welneza.neon.MainActivity;

public final class SeeMoreClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = MainActivity.instance;
        // Ignored when MainActivity.instance is null; otherwise switches the pager to page 4, the latest list.
        if (mainActivity != null) {
            mainActivity.viewPager.setCurrentItem(4);
        }
    }
}
