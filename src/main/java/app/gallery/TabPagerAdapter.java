/*
 * Builds the fragment for each tab from the type and position of its Item, and titles each tab
 * with Item.title.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import app.ui.FavoritesFragment;
import app.ui.GridFragment;
import app.ui.HomeFragment;

import model.Category;
import model.Category2;
import model.Item;

import java.util.List;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
	
	public final List<Item> items;
	
	public TabPagerAdapter(FragmentManager manager, List sections){
		super(manager);
		this.items = sections;
	}
	
	@Override
	public Fragment getItem(int position) {
		//Return the appropriate fragment based on the tab position.
		Item item = items.get(position);

		// The type is checked before the position, so a Category at position 1 still gets a
		// GridFragment.
		if(item instanceof Category){
			Category section = (Category)item;

			GridFragment frag = new GridFragment();
			frag.category = section;
			return frag;
		}
		
		Fragment fragment = null;
		
		// Position 1, when it is not a Category, becomes the HomeFragment, which gets the whole
		// item list; every other position must hold a Category2 or the cast throws
		// ClassCastException.
		if(position == 1){
			HomeFragment frag = new HomeFragment();
			frag.sections = items;

			fragment = frag;
		} else {
			Category2 section = (Category2)item;
			FavoritesFragment frag = new FavoritesFragment();
			frag.section = section;

			fragment = frag; 
		}
		
		
		return fragment;
	}

	@Override
	public int getCount() {
		//Return the number of tabs.
		return items.size();
	}

	@Override
	public String getPageTitle(int pos){
		return items.get(pos).title;
	}
	
	
}
