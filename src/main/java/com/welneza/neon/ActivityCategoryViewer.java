/*
 * Displays one category as a three-tab pager with a banner ad underneath. The category comes from
 * a static field set before launch, and onCreate finishes at once if it is null. Otherwise
 * loadCategory either shows the wallpapers already attached or fetches the category URL through a
 * shared Volley queue whose response and error listeners receive this activity. showCategory
 * builds the tab categories and binds them to a CategoryPagerAdapter and a SmartTabLayout with
 * custom icon tabs. The banner is sized and requested once, on the first global layout pass of its
 * container.
 */
package com.welneza.neon;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.wallpaper.CategoryBannerListener;
import app.wallpaper.CategoryComparator;
import app.wallpaper.CategoryErrorListener;
import app.wallpaper.CategoryResponseListener;
import app.gallery.CategoryPagerAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import model.Category2;
import model.Item;
import model.Wallpaper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one category in three tabs: a shuffled copy, the category's own list labelled "latest",
 * and a copy sorted by CategoryComparator. The category is handed in through the static field
 * before launch.
 */
public class ActivityCategoryViewer extends AppCompatActivity {
    /**
     * Read by onCreate and loadCategory, so it must be assigned before this activity starts; a
     * null value makes onCreate finish immediately.
     */
    public static Category2 category;
    /**
     * Created lazily with the application context rather than the activity, so the queue can
     * outlive any single instance of this screen.
     */
    public static RequestQueue requestQueue;
    /**
     * Guards the global layout listener so the banner is sized and requested on the first layout
     * pass only; every later pass returns at once.
     */
    public boolean adLoaded;

    public ViewPager viewPager;
    public AdView adView;
    public FrameLayout adContainer;
    public SmartTabLayout tabLayout;
    public TextView titleView;
    public ImageView closeButton;
    public View progressBar, noContentView, tryAgainView;

    /**
     * Collects each tab view as the custom tab provider creates it.
     */
    public final ArrayList<View> tabViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_viewer);

        // The layout is already set, but no view lookups, loads or ad requests happen for a
        // missing category.
        if (category == null) {
            finish();
            return;
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        titleView = (TextView) findViewById(R.id.title);
        closeButton = (ImageView) findViewById(R.id.close);
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);

        titleView.setText(category.title);
        progressBar = findViewById(R.id.progressBar);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        noContentView = findViewById(R.id.noContent);
        tryAgainView = findViewById(R.id.tryAgain);
        tryAgainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns the same load, which shows the progress bar again and sends a fresh
                // request while the list is still empty.
                loadCategory();
            }
        });

        loadCategory();

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer = findViewById(R.id.adContainerView);
        adContainer.addView(adView);
        // computeAdSize is given the container, so the request waits until layout has run; the
        // listener stays registered and adLoaded turns later passes into no-ops.
        adContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (adLoaded) return;
                                adLoaded = true;
                                AdSize adSize = MainActivity.computeAdSize(adContainer, ActivityCategoryViewer.this);
                                adView.setAdSize(adSize);
                                // Hidden while the request is in flight; the banner listener is
                                // handed this activity to react to the outcome.
                                adView.setVisibility(View.GONE);
                                AdRequest.Builder builder = new AdRequest.Builder();
                                AdRequest adRequest = builder.build();
                                adView.setAdListener(new CategoryBannerListener(ActivityCategoryViewer.this));
                                adView.loadAd(adRequest);
                            }
                        });
    }

    /**
     * Hides the progress and empty views, then builds the three tab categories from the given
     * category's wallpapers and attaches a new adapter and tab provider on each call.
     */
    public void showCategory(Category2 category) {
        progressBar.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);

        ArrayList<Wallpaper>random = new ArrayList<>();
        ArrayList<Wallpaper>trending = new ArrayList<>();

        // Both lists start as copies, so shuffling and sorting leave the category's own wallpaper
        // list in its original order.
        random.addAll(category.wallpapers);
        trending.addAll(category.wallpapers);

        Collections.shuffle(random);
        Collections.sort(trending, new CategoryComparator());

        // Synthetic tabs get id -1 and empty image, url and icon name; only their wallpaper list
        // and title matter here.
        Category2 randomCategory = new Category2(
                -1,
                "Random",
                "",
                "",
                random,"");

        Category2 trendingCategory = new Category2(
                -1,
                "Trending",
                "",
                "",
                trending,"");
        // The "latest" tab is a copy with the category's own list, so the shared category keeps
        // its name.
        Category2 latestCategory = new Category2(category.id, "latest", category.image, category.url,
                category.wallpapers, category.iconName);
        // Add order fixes the tab positions: 0 Random, 1 latest, 2 Trending, which the icon choice
        // in createTabView relies on.
        List<Item> categories = new ArrayList<>();
        categories.add(randomCategory);
        categories.add(latestCategory);
        categories.add(trendingCategory);

        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories);
        Log.e("tag1", "show data");
        viewPager.setAdapter(adapter);
        LayoutInflater inflater = LayoutInflater.from(this);
        tabLayout.setCustomTabView( new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                LinearLayout tab = (LinearLayout)inflater.inflate(R.layout.layout_tab_icon, container, false);
                ImageView i = (ImageView)tab.findViewById(R.id.custom_tab_icon);
                TextView t = (TextView) tab.findViewById(R.id.title);
               // Position 1 gets the latest icon, 2 the trending icon, and any other position,
               // here 0, the random icon.
               i.setImageResource(position == 1 ? R.drawable.latest : position == 2 ? R.drawable.trending: R.drawable.random);
                // The label is the title of the category at that position, so position 2 shows
                // Trending.
                t.setText(categories.get(position).title);
                tabViews.add(tab);
                return tab;
            }
        });
        // Bound after the custom tab provider is set, so the tabs are built with the icon layout.
        tabLayout.setViewPager(viewPager);
    }

    public void loadCategory() {
        // A null or empty list goes to the network; any non-empty list is shown directly without a
        // request.
        if (category.wallpapers != null && category.wallpapers.size() != 0) { // if wallpaper already set, do not load again

            showCategory(category);

        } else {


            // The progress bar is visible and the empty-state view hidden while the request runs.
            progressBar.setVisibility(View.VISIBLE);
            noContentView.setVisibility(View.GONE);

            Log.e("tag3", "link " + ActivityCategoryViewer.category.url);

            String url = ActivityCategoryViewer.category.url;

            // Both listeners get this activity, so the result or failure is reported back to this
            // screen.
            StringRequest stringRequest = new StringRequest(
                    url,
                    new CategoryResponseListener(this), new CategoryErrorListener(this));

            // One queue serves every load, each opening and retry tap alike.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getApplicationContext());
            }
            requestQueue.add(stringRequest);
        }
    }
}
