/*
 * Feeds a fragment pager one FavoritesFragment per entry of items, each given its entry as its
 * section, and titles each page with the entry's title.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.ui.FavoritesFragment;

import model.Category2;
import model.Item;

import java.util.List;

public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {
	
	public final List<Item> items;
	
	public CategoryPagerAdapter(FragmentManager manager, List section){
		super(manager);
		this.items = section;
	}
	
	@Override
	public Fragment getItem(int position) {
		
		Item item = items.get(position);

		// Every entry must be a Category2; any other Item throws ClassCastException here.
		Category2 section = (Category2)item;
		

		Fragment fragment = null;		
		FavoritesFragment frag = new FavoritesFragment();
		frag.section = section;

		fragment = frag;

		return fragment;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public String getPageTitle(int pos){
		return items.get(pos).title;
	}
	
	
}
