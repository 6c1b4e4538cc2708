// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter: makes a page's fragment, runs its lifecycle, destroys it.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class e0_2 extends PagerAdapter {
    private final y_2 manager;
    private final SparseArray<Fragment> live = new SparseArray<>();

    public e0_2(y_2 manager) {
        this.manager = manager;
    }

    public abstract Fragment h(int position);

    @Override
    public Object d(ViewGroup container, int position) {
        Fragment fragment = live.get(position);
        if (fragment != null) {
            return fragment;
        }
        fragment = h(position);
        fragment.host = manager.host;
        live.put(position, fragment);
        fragment.u(null);
        fragment.view = fragment.onCreateView(LayoutInflater.from(manager.host), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
            fragment.E(fragment.view);
        }
        fragment.A();
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        live.remove(position);
        if (fragment.view != null) {
            container.removeView(fragment.view);
        }
        fragment.w();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).view == view;
    }
}
