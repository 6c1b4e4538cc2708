/*
 * Builds the home screen from at least five entries in sections. Item 0 is a Category whose
 * subcategories fill a horizontal banner row. Item 3 is a Category2 whose type-0 wallpapers fill a
 * three-column hot grid, and item 4 a Category2 whose wallpapers fill a horizontal latest row. The
 * hot grid sits inside a NestedScrollView and scrolls itself only once the parent has scrolled
 * past one screen height; swipe-to-refresh and reload() both rebuild every list with shuffling.
 */
package app.ui;

import Models.MyRecyclerView;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.BannerAdapter;
import app.gallery.GridWallpaperAdapter;
import app.gallery.WallpaperAdapter;
import app.wallpaper.ScrollFadeView;

import com.welneza.neon.R;

import model.Category;
import model.Category2;
import model.Item;
import model.Wallpaper;

import wallpaper.ScreenSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends ListFragment {
    public RecyclerView categoryList;
    public RecyclerView latestList;
    public MyRecyclerView hotList;
    public NestedScrollView scrollParent;
    public View backToTopView;
    public View rootView;
    public boolean reorder=false;
    public List<Item> sections;

    @Override
    public final void onResume() {
        mCalled = true;
    }

    @Override
    public final void onDestroy() {
        mCalled = true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.home_fragment_layout, viewGroup, false);}

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onViewCreated(View view) {
        this.rootView = view;
        this.categoryList = rootView.findViewById(R.id.categories);
        this.latestList = rootView.findViewById(R.id.latest);
        this.backToTopView = rootView.findViewById(R.id.backToTop);
        this.hotList = rootView.findViewById(R.id.hot);
        this.scrollParent = rootView.findViewById(R.id.scrollerParent);
        SwipeRefreshLayout swipeRefreshLayout=rootView.findViewById(R.id.refresh);
        // RefreshListener calls reload() and then stops this layout's spinner.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this,swipeRefreshLayout));

        // With fewer than five sections nothing is filled and every list stays empty.
        populateSections();

        // The helper is not kept in a field; ScrollResetCallback brings both the hot grid and the
        // parent scroller back to the top.
        new ScrollFadeView(backToTopView, hotList,200,ScreenSize.width / 12,new ScrollResetCallback(this));

        rootView.findViewById(R.id.seeMoreLatest).setOnClickListener(new SeeMoreClickListener());
    }

    @Override
    public final void reload() {
        reorder = true;
        populateSections();
    }

    /**
     * Needs onViewCreated to have run so the list views exist. The casts require a Category at
     * index 0 and a Category2 at indices 3 and 4; any other type there throws ClassCastException.
     */
    public final void populateSections() {
        // Five is the smallest size that makes index 4 readable; returning here also leaves
        // reorder set.
        if(sections==null || sections.size()<5){
            return;
        }

        Category2 hotSection = (Category2) sections.get(3);
        ArrayList<Wallpaper> arrayList = new ArrayList<>();
        // Only wallpapers with type 0 go to the hot grid; every other type is skipped.
        for (Wallpaper wallpaper : hotSection.wallpapers) {
            if(wallpaper.type ==0){
                arrayList.add(wallpaper);
            }
        }
        // Shuffling comes before trimming, so after a reload the 300 kept are a random pick of the
        // whole filtered list rather than its first 300.
        if(reorder) {
            Collections.shuffle(arrayList);
        }
        // keep at most 300 wallpapers
        for (int i = arrayList.size() - 1; i >= 300; i--) {
            // Removing from the end avoids shifting the remaining items; e.g. 350 items drop
            // indices 349 down to 300, leaving 300.
            arrayList.remove(i);
        }

        hotList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        hotList.setAdapter(new WallpaperAdapter(arrayList,getActivity()));
        // hotList starts non-scrollable; the listener below enables it only while scrollParent's Y
        // offset exceeds ScreenSize.height.
        hotList.setScrollEnabled(false);

        Category2 latestSection = (Category2) sections.get(4);
        ArrayList arrayList2 = new ArrayList<>();
        // Unlike the hot grid, the latest row takes every wallpaper regardless of type.
        arrayList2.addAll(latestSection.wallpapers);

        if(reorder) {
            Collections.shuffle(arrayList2);
        }

        // keep at most 100 wallpapers
        for (int i = arrayList2.size() - 1; i >= 100; i--) {
            // Same end-first trim, leaving at most 100; a list of 100 or fewer is untouched.
            arrayList2.remove(i);
        }

        // Orientation 0 is horizontal, and the false keeps the order unreversed.
        latestList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        latestList.setAdapter(new GridWallpaperAdapter(arrayList2,getActivity()));

        Category category = (Category) sections.get(0);

        categoryList.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // The banner row gets the Category's own list, neither copied nor shuffled.
        categoryList.setAdapter(new BannerAdapter(category.categories,getActivity()));

        // The listener API needs Android 6.0 (M) or later; below that nothing re-enables hotList,
        // so it stays non-scrollable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each call sets a new listener, replacing the one from the previous fill.
            scrollParent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Log.e("nested scrolling",scrollX+"   /   "+scrollY+"   /   "+oldScrollX+"   /   "+oldScrollY);
                    // scrollY is the new offset; the check runs on every scroll event, toggling in
                    // both directions.
                    if(scrollY> ScreenSize.height){
                        Log.e("nested scrolling","enabling recyclerView scroll");
                        hotList.setScrollEnabled(true);
                    }else{
                        Log.e("nested scrolling","disabling recyclerView scroll");
                        hotList.setScrollEnabled(false);
                    }

                }
            });
        }
        // Cleared only when every list has been built.
        reorder = false;
    }



}
