// Stand-in for androidx.viewpager.widget.PagerAdapter: the pages a ViewPager shows; mViewPagerObserver is the pager's own observer.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public final DataSetObservable mObservable = new DataSetObservable();
    public DataSetObserver mViewPagerObserver;

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * AndroidX declares this method abstract; the default here treats the page object as its own
     * view.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
