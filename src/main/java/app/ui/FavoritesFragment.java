/*
 * Shows one section's wallpapers in a three-column grid, or a no-content view when the section is
 * missing or empty. onViewCreated binds the views, sets the empty-state text from section.type,
 * wires the back-to-top helper and swipe-to-refresh, then fills the grid. A pull or an outside
 * reload() sets reorder, so the next fill shows a shuffled copy of the list. section must be
 * assigned before the view is built for anything to show.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.WallpaperAdapter;
import app.wallpaper.ScrollFadeView;

import com.welneza.neon.R;

import model.Category2;
import model.Wallpaper;

import wallpaper.ScreenSize;

import java.util.ArrayList;
import java.util.Collections;

public class FavoritesFragment extends ListFragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ScrollFadeView scrollHelper;
    public View backToTopView;
    public Category2 section;
    public boolean reorder = false;
    public SwipeRefreshLayout refreshLayout;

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
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.backToTopView = rootView.findViewById(R.id.backToTop);
        TextView textView=rootView.findViewById(R.id.textView3);
        // Types 1 and 2 choose the empty-state text; other types, and a section not set (a
        // fragment the system recreated), keep the layout's text.
        if(section != null && section.type ==1) {
           textView.setText("Your favorite will appear here");
        }
        else if(section != null && section.type ==2) {
            textView.setText("Your downloads will appear here");
        }
        // ReloadCallback only scrolls recyclerView back to position 0; the width argument is a
        // twelfth of ScreenSize.width, e.g. 1080 gives 90.
        this.scrollHelper = new ScrollFadeView(backToTopView, recyclerView, 300, ScreenSize.width / 12,new ReloadCallback(this));

        refreshLayout=view.findViewById(R.id.refresh);

        refreshLayout.setOnRefreshListener(new FavoritesRefreshListener(this));

        populate();
    }

    @Override
    public final void reload() {
        reorder = true;
        populate();
    }

    /**
     * Needs onViewCreated to have run, because rootView, recyclerView and scrollHelper are read
     * here; each call builds a new layout manager and adapter rather than updating the old ones.
     */
    public final void populate() {
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(), 3);
        if (this.section == null || this.section.wallpapers == null || this.section.wallpapers.size()==0){
            rootView.findViewById(R.id.noContent).setVisibility(View.VISIBLE);
            // This early return leaves reorder as it was, so after a reload on an empty section
            // the next fill that finds wallpapers is shuffled.
            return;
        }
        rootView.findViewById(R.id.noContent).setVisibility(View.GONE);
        // The copy lets the shuffle reorder the shown list while section.wallpapers keeps its
        // stored order.
        ArrayList<Wallpaper> arrayList = new ArrayList<>();
        arrayList.addAll(this.section.wallpapers);
        if(reorder) {
            Collections.shuffle(arrayList);
        }
        this.recyclerView.setLayoutManager(layoutManager);
        WallpaperAdapter adapter = new WallpaperAdapter(arrayList, getActivity());
        this.recyclerView.setAdapter(adapter);
        // The fresh list starts at the top, so the back-to-top view is hidden and the helper's
        // recorded offset is set back to 0 to match.
        scrollHelper.hide();
        scrollHelper.lastScrollOffset = 0;
        // Cleared so only the fill that directly follows a reload is shuffled.
        reorder=false;
    }
}
