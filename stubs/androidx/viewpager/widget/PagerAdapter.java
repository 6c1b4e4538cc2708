// Stand-in for androidx.viewpager.widget.PagerAdapter: the pages a ViewPager shows; b is the pager's own observer.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public final DataSetObservable a = new DataSetObservable();
    public DataSetObserver b;

    public abstract int b();

    public CharSequence c(int position) {
        return null;
    }

    public abstract Object d(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
