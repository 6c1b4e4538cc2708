/*
 * Shows the user's favourite and downloaded wallpapers as two pager tabs with a banner ad below.
 * onCreate reads both lists once from Favorites and Downloads and wraps each in a Category2 tagged
 * with a type value. It then binds them through a CategoryPagerAdapter to a SmartTabLayout whose
 * tabs come from FavoriteTabFactory. The banner is sized and requested on the first global layout
 * pass of its container, and the lifecycle callbacks forward pause, resume and destroy to it.
 */
package com.welneza.neon;

import android.annotation.SuppressLint;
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

import app.wallpaper.FavoriteBannerListener;
import app.gallery.CategoryPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import storage.Downloads;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import model.Category2;
import model.Item;
import model.Wallpaper;

import storage.Favorites;

import java.util.ArrayList;
import java.util.List;

public class ActivityFavoriteViewer extends AppCompatActivity {
    /**
     * Guards the global layout listener so the banner is requested only on the first layout pass.
     */
    public boolean adLoaded;

    public ViewPager viewPager;
    public AdView adView;
    public FrameLayout adContainer;
    public SmartTabLayout tabLayout;
    public TextView titleView;
    public ImageView closeButton;
    /**
     * Filled once in onCreate and used as the Favorites tab's wallpaper list.
     */
    public List<Wallpaper> favorites;
    /**
     * Filled once in onCreate and used as the Downloads tab's wallpaper list.
     */
    public List<Wallpaper> downloads;

    /**
     * Each tab view produced by FavoriteTabFactory is added here.
     */
    public final ArrayList<View> tabViews = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_viewer);

        titleView = (TextView) findViewById(R.id.title);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        closeButton = (ImageView) findViewById(R.id.close);

        titleView.setText(getString(R.string.gallery));

        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        favorites = Favorites.all();
        downloads = Downloads.load();

        // Local lists get id -1 and empty image, url and icon name, like the synthetic tabs in the
        // category viewer.
        Category2 fav = new Category2(
                -1,
                "Favorites",
                "", "",
                favorites, "");

        Category2 down = new Category2(
                -1,
                "Downloads",
                "", "",
               downloads, "");

        List<Item> categories = new ArrayList<>();
        // Type values follow the sequence in which the tabs are added below.
        fav.type=1;
        down.type=2;
        // Add order sets the tab positions: 0 Favorites and 1 Downloads, which FavoriteTabFactory
        // uses to pick icons.
        categories.add(fav);
        categories.add(down);

        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories);

        Log.e("tag1", "show data");
        viewPager.setAdapter(adapter);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The factory receives this activity so it can record every tab view in tabViews.
        tabLayout.setCustomTabView( new FavoriteTabFactory(this, inflater, categories));
        tabLayout.setViewPager(viewPager);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainer = findViewById(R.id.adContainerView);
        adContainer.addView(adView);
        // computeAdSize is given the container, so sizing waits for layout; after the first pass,
        // adLoaded makes the listener return immediately.
        adContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (adLoaded) return;
                                adLoaded = true;
                                AdSize adSize = MainActivity.computeAdSize(adContainer, ActivityFavoriteViewer.this);
                                adView.setAdSize(adSize);
                                // Hidden while loading; FavoriteBannerListener receives this
                                // activity to react to the outcome.
                                adView.setVisibility(View.GONE);
                                AdRequest.Builder builder = new AdRequest.Builder();
                                AdRequest adRequest = builder.build();
                                adView.setAdListener(new FavoriteBannerListener(ActivityFavoriteViewer.this));
                                adView.loadAd(adRequest);
                            }
                        });
    }

    /**
     * The banner pauses and resumes with the screen, and is destroyed with it.
     */
    @Override
    public void onPause() {
        super.onPause();
        adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the superclass teardown runs.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * One tab per section: favourites with the like icon, downloads with the latest icon.
     */
    public static final class FavoriteTabFactory implements SmartTabLayout.TabProvider {
        public final ActivityFavoriteViewer activity;
        public final LayoutInflater inflater;
        public final List<Item> categories;

        public FavoriteTabFactory(ActivityFavoriteViewer activity, LayoutInflater inflater, List<Item> categories) {
            this.activity = activity;
            this.inflater = inflater;
            this.categories = categories;
        }

        /**
         * Any position other than 0 gets the latest icon. The title comes from the category at
         * that position, so position 1 shows Downloads.
         */
        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            LinearLayout tab = (LinearLayout) inflater.inflate(R.layout.layout_tab_icon, container, false);
            ((ImageView) tab.findViewById(R.id.custom_tab_icon)).setImageResource(position == 0 ? R.drawable.ic_like : R.drawable.latest);
            ((TextView) tab.findViewById(R.id.title)).setText(categories.get(position).title);
            // Records the tab on the owning activity.
            activity.tabViews.add(tab);
            return tab;
        }
    }
}
