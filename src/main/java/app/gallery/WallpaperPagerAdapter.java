package app.gallery;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.ui.WallpaperFragment;

import model.Wallpaper;

import java.util.List;

public final class WallpaperPagerAdapter extends FragmentStatePagerAdapter {
	
	public final List<Wallpaper> items;

	/**
	 * Holds the fragments that instantiateItem has returned and destroyItem has not yet released, keyed by position.
	 */
	public final SparseArray<Fragment> fragments = new SparseArray<>();
	
	public WallpaperPagerAdapter(FragmentManager manager, List items){
		super(manager);
		this.items = items;
	}
	
	@Override
	public Fragment getItem(int position) {
		//Return the appropriate fragment based on the tab position.
		Wallpaper item = items.get(position);

		// A new fragment is made on each call, with the wallpaper set on its field.
		WallpaperFragment fragment = new WallpaperFragment();
    fragment.wallpaper = item;

		return fragment;
	}

	@Override
	public int getCount() {
		//Return the number of tabs.
		return items==null?0:items.size();
	}

	@Override
	public Fragment instantiateItem(ViewGroup container, int position){
		Fragment fragment = (Fragment)super.instantiateItem(container, position);
		// Recorded after super so the map keeps exactly the fragment returned for this position.
		fragments.put(position, fragment);
		return fragment;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object){
		// Removed before delegating, so the map never outlives the position being released.
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}
	
	@Override
	public String getPageTitle(int pos){
		return items.get(pos).title;
	}
}
