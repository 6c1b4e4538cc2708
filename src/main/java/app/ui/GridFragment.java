/*
 * Shows a category's subcategories as a two-column grid of CategoryAdapter cards, or a no-content
 * view when there are none. Setup in onViewCreated ends by filling the grid, and reload() refills
 * it with the list shuffled. Swipe-to-refresh is switched off on this screen, so a pull never
 * triggers a reload here.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.CategoryAdapter;
import app.wallpaper.ScrollFadeView;

import com.welneza.neon.R;

import model.Category;
import model.Category2;

import wallpaper.ScreenSize;

import java.util.ArrayList;
import java.util.Collections;

public class GridFragment extends ListFragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ScrollFadeView scrollHelper;
    public View backToTopView;
    public Category category;
    public CategoryAdapter adapter;
    public boolean shuffle=false;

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
        return layoutInflater.inflate(R.layout.main_fragment_layout, viewGroup, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onViewCreated(View view) {
        this.rootView = view;
        this.backToTopView = rootView.findViewById(R.id.backToTop);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        SwipeRefreshLayout swipeRefreshLayout=view.findViewById(R.id.refresh);
        // Both this grid and the favorites grid inflate the same layout; this screen turns its
        // pull gesture off.
        swipeRefreshLayout.setEnabled(false);

        // ScrollToTopCallback scrolls recyclerView back to position 0.
        scrollHelper = new ScrollFadeView(backToTopView, recyclerView, 300, ScreenSize.width / 12, new ScrollToTopCallback(this));
        populate();
    }

    @Override
    public final void reload() {
        shuffle=true;
        populate();
    }

    /**
     * Runs only after onViewCreated, which sets rootView, recyclerView and scrollHelper; returning
     * early on an empty category keeps shuffle set for the next call.
     */
    public final void populate() {
        if(category==null || category.categories ==null || category.categories.size()==0){
            rootView.findViewById(R.id.noContent).setVisibility(View.VISIBLE);
            return;
        }
        rootView.findViewById(R.id.noContent).setVisibility(View.GONE);
        ArrayList<Category2> list = new ArrayList<>();
        // Copied so shuffling leaves category.categories in its stored order.
        list.addAll(category.categories);
        if(shuffle) {
            Collections.shuffle(list);
        }
        adapter = new CategoryAdapter(list, getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        // Reset so a later plain populate keeps the stored order.
        shuffle=false;
        scrollHelper.hide();
        scrollHelper.lastScrollOffset = 0;
    }
}
