// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter: makes a page's fragment, runs its lifecycle, destroys it.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    private final FragmentManager manager;
    private final SparseArray<Fragment> live = new SparseArray<>();

    public FragmentStatePagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = live.get(position);
        if (fragment != null) {
            return fragment;
        }
        fragment = getItem(position);
        fragment.host = manager.host;
        live.put(position, fragment);
        // Each lifecycle step runs at once, with a null bundle. AndroidX instead adds the fragment
        // in a transaction committed in finishUpdate, and restores state saved at destroy, which
        // this stub never keeps.
        fragment.onCreate(null);
        fragment.view = fragment.onCreateView(LayoutInflater.from(manager.host), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
            fragment.onViewCreated(fragment.view);
        }
        fragment.onResume();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        live.remove(position);
        if (fragment.view != null) {
            container.removeView(fragment.view);
        }
        fragment.onDestroy();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).view == view;
    }
}
