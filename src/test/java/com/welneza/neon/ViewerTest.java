/*
 * Robolectric tests that drive the app's viewer screens, starting from the MainActivity that
 * Host.start opens. Most tests tap a tile or card and take the Intent that tap started from the
 * shadow activity. They then build the next activity from that Intent and poll with Host.until
 * until background loads show up in the views. Data passes between screens through static fields
 * (ActivityCategoryViewer.category, WallpaperListViewer.wallpapers and currentWallpaper,
 * Favorites), so reset re-initialises the static state before every test. The helpers find views
 * by walking the view tree and match cards by their click listener plus a descendant with id live.
 */
package com.welneza.neon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import model.Wallpaper;
import storage.Favorites;
import wallpaper.Prefs;

/** The category viewer, the wallpaper viewer (WallpaperListViewer) and the full image viewer. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * A fresh MainActivity for each test; tile, openViewer and the card tests search its decor
     * view.
     */
    MainActivity main;

    @Before
    public void reset() throws Exception {
        // Prefs.prefs is static and outlives a single test, so it is cleared before the next one
        // starts.
        Prefs.prefs = null;
        // the host can't decode media: every video is a 1 s clip, prepared at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Favorites is static as well. init is run again here, the same way the tests call it
        // after a toggle to reload what was saved.
        Favorites.init();
        main = Host.start();
    }

    @Test
    public void categoryTileOpensThreeTabsFromTheServer() {
        ActivityCategoryViewer cv = openCategory("Neon");
        // The tabs fill in asynchronously, so the test polls until all three exist before reading
        // their titles.
        Host.until(() -> cv.tabViews.size() == 3);
        assertEquals("Neon", text(cv.titleView));
        assertEquals(View.GONE, cv.progressBar.getVisibility());
        String[] titles = {"Random", "latest", "Trending"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(cv.tabViews.get(i).findViewById(R.id.title)));
        }
        assertEquals("Neon", ActivityCategoryViewer.category.title); // the "latest" tab renames no category
        // The third tab is Trending; clicking it switches the pager to that tab's page.
        cv.tabViews.get(2).performClick();
        // shownPage idles 100 ms first so the pager has laid out the newly selected page before
        // its cards are collected.
        List<View> cards = cards(shownPage(cv.viewPager));
        assertEquals(4, cards.size());
        // Trending puts the highest rank first: its first card opens that wallpaper
        Wallpaper top = ActivityCategoryViewer.category.wallpapers.get(0);
        // Finds the highest rank. Because the comparison is strict, a tie keeps the earlier
        // wallpaper; for ranks 5, 9, 9 the first 9 wins.
        for (Wallpaper w : ActivityCategoryViewer.category.wallpapers) {
            top = w.rank > top.rank ? w : top;
        }
        cards.get(0).performClick();
        // build checks that the card's Intent targets WallpaperListViewer before creating it.
        WallpaperListViewer v = build(WallpaperListViewer.class, cv);
        assertEquals(top.title, text(v.titleView));
    }

    @Test
    public void categoryFailureShowsTryAgain() {
        tile("Neon").performClick();
        // The Intent is taken before the activity is built, so the category URL can be swapped
        // before the viewer's first load.
        Intent next = shadowOf(main).getNextStartedActivity();
        String url = ActivityCategoryViewer.category.url;
        ActivityCategoryViewer.category.url = "http://localhost:1/api?action=category&id=1"; // server down
        // Built directly rather than through build, because the Intent was already taken above and
        // the URL had to change in between.
        ActivityCategoryViewer cv = Robolectric.buildActivity(ActivityCategoryViewer.class, next).setup().visible().get();
        Host.until(() -> cv.noContentView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cv.progressBar.getVisibility());
        // an answer that is no category: toast, failure view again
        ActivityCategoryViewer.category.url = url.replaceFirst("/api.*", "/apps");
        cv.tryAgainView.performClick();
        // Right after the click, before any answer arrives, the progress bar shows and the failure
        // view is hidden.
        assertEquals(View.VISIBLE, cv.progressBar.getVisibility());
        assertEquals(View.GONE, cv.noContentView.getVisibility());
        Host.until(() -> cv.noContentView.getVisibility() == View.VISIBLE);
        assertEquals("failed to parse data", ShadowToast.getTextOfLatestToast());
        // The real URL is put back so the third attempt loads the three tabs.
        ActivityCategoryViewer.category.url = url;
        cv.tryAgainView.performClick();
        Host.until(() -> cv.tabViews.size() == 3);
        assertEquals(View.GONE, cv.noContentView.getVisibility());
        assertEquals(4, cards(shownPage(cv.viewPager)).size());
    }

    @Test
    public void pagesChangeTitleAndBlurredBackground() {
        WallpaperListViewer v = openViewer(0);
        List<Wallpaper> list = WallpaperListViewer.wallpapers;
        assertEquals(list.get(0).title, text(v.titleView));
        // Only the first blur view is filled at the start; the second stays empty until the page
        // changes.
        Host.until(() -> v.firstBlurView.getDrawable() != null);
        assertNull(v.secondBlurView.getDrawable());
        // A direction of -1 drags the finger to the left, which moves the pager to the next page.
        swipe(v, -1);
        assertEquals(1, v.viewPager.getCurrentItem());
        assertEquals(list.get(1).title, text(v.titleView));
        Host.until(() -> v.secondBlurView.getDrawable() != null);
        // A programmatic page change updates the title just as a swipe does.
        v.viewPager.setCurrentItem(0);
        assertEquals(list.get(0).title, text(v.titleView));
    }

    @Test
    public void pagingFromAnImageOntoAVideoDownloadsAndPlaysIt() {
        ActivityCategoryViewer cv = openCategory("Neon");
        Host.until(() -> cv.tabViews.size() == 3);
        cv.tabViews.get(1).performClick(); // latest: the server's order 1, 2, 3, 8
        cards(shownPage(cv.viewPager)).get(1).performClick();
        WallpaperListViewer v = build(WallpaperListViewer.class, cv);
        assertEquals("Blue Tubes", text(v.titleView));
        // Jumps straight to the third page of the list that the latest tab passed on.
        v.viewPager.setCurrentItem(2);
        assertEquals("Neon Rain", text(v.titleView));
        // The clip is downloaded to videoFile, so the test waits for a non-empty file and a
        // visible video view.
        File video = WallpaperListViewer.currentWallpaper.videoFile();
        View page = shownPage(v.viewPager);
        TextureVideoView videoView = page.findViewById(R.id.video);
        Host.until(() -> video.length() > 0 && videoView.getVisibility() == View.VISIBLE);
        // Playback can start because reset makes every media source a prepared 1 s clip.
        Host.until(() -> videoView.mediaPlayer.isPlaying());
    }

    @Test
    public void favouriteInTheHeaderTogglesAndPersists() {
        WallpaperListViewer v = openViewer(0);
        Wallpaper w = WallpaperListViewer.currentWallpaper;
        // res gives the drawable resource the icon was created from, so it shows the liked or
        // unliked state.
        assertEquals(R.drawable.ic_like_empty, res(v.favButton));
        v.favButton.performClick();
        assertEquals(R.drawable.ic_like, res(v.favButton));
        // init reloads the stored favourites, so find checks what was saved and not only what is
        // held in memory.
        Favorites.init();
        assertNotNull(Favorites.find(w));
        assertEquals(w.title, Favorites.find(w).title);
        v.favButton.performClick();
        assertEquals(R.drawable.ic_like_empty, res(v.favButton));
        Favorites.init();
        assertNull(Favorites.find(w));
    }

    @Test
    public void likeOnTheCardTogglesAndSendsTheEvent() throws Exception {
        cards(main.getWindow().getDecorView()).get(0).performClick();
        Wallpaper w = WallpaperListViewer.currentWallpaper;
        // Host.rank is read before the viewer is built, so the event sent when the page is shown
        // can be seen as an increase.
        int before = Host.rank(w.id);
        WallpaperListViewer v = build(WallpaperListViewer.class, main);
        ImageView like = shownPage(v.viewPager).findViewById(R.id.like);
        Host.until(() -> Host.rank(w.id) > before); // the page's own "shown" event
        int rank = Host.rank(w.id);
        like.performClick();
        assertEquals(R.drawable.ic_like, res(like));
        Favorites.init();
        assertNotNull(Favorites.find(w));
        // Liking also raises the rank, on top of the increase from the shown event.
        Host.until(() -> Host.rank(w.id) > rank);
        like.performClick();
        assertEquals(R.drawable.ic_like_empty, res(like));
        // Unliking removes the entry again, which leaves no favourites at all.
        assertTrue(Favorites.all().isEmpty());
    }

    @Test
    public void similarPanelLoadsAndATapOpensAnotherViewer() {
        WallpaperListViewer v = openViewer(0);
        int id = WallpaperListViewer.currentWallpaper.id;
        View panel = v.findViewById(R.id.slidingPanel);
        // Taps 10 px below the panel's top edge, in slidingLayout coordinates, which expands the
        // panel.
        tap(v.slidingLayout, 10, panel.getTop() + 10);
        assertEquals(PanelState.EXPANDED, v.slidingLayout.getPanelState());
        // The similar list loads asynchronously; once cards appear, the list is visible and the
        // loading bar is hidden.
        Host.until(() -> cards(v.recyclerView).size() > 0);
        assertEquals(View.VISIBLE, v.recyclerView.getVisibility());
        assertEquals(View.INVISIBLE, v.loadingBar.getVisibility());
        cards(v.recyclerView).get(0).performClick();
        // A tap on a similar card finishes this viewer, points currentWallpaper at the picked
        // wallpaper and starts a new viewer.
        assertTrue(v.isFinishing());
        Wallpaper picked = WallpaperListViewer.currentWallpaper;
        assertNotEquals(id, picked.id);
        WallpaperListViewer next = build(WallpaperListViewer.class, v);
        assertEquals(picked.title, text(next.titleView));
    }

    @Test
    public void shareLinkButton() {
        WallpaperListViewer v = openViewer(1);
        v.findViewById(R.id.share).performClick();
        assertShared(v, WallpaperListViewer.currentWallpaper.id);
    }

    @Test
    public void moreMenuSharesDownloadsAndCrops() {
        WallpaperListViewer v = openViewer(0);
        // pick opens the more menu and calls its item listener directly, asserting that the
        // listener handled the item.
        pick(v, R.id.share);
        assertShared(v, WallpaperListViewer.currentWallpaper.id);
        pick(v, R.id.download);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.wallpaper)); // the option sheet
        assertTrue(v.optionsOpen);
        ShadowDialog.getLatestDialog().dismiss();
        pick(v, R.id.crop); // not downloaded yet: asks first
        Dialog ask = ShadowDialog.getLatestDialog();
        // The ask dialog's download button closes the dialog; the crop sheet appears only after
        // the download has finished.
        ask.findViewById(R.id.download).performClick();
        assertFalse(ask.isShowing());
        File image = new File(WallpaperListViewer.currentWallpaper.imagePath());
        Host.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.adjust) != null);
        assertTrue(image.length() > 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // For a downloaded image the sheet offers adjust and hides save.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.adjust).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.save).getVisibility());
        sheet.dismiss();
        pick(v, R.id.crop); // downloaded: the sheet at once, and the menu has no download item
        assertNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.download));
        // The sheet is a new dialog, not the dismissed one shown again.
        assertNotEquals(sheet, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.adjust));

        // paged back while another image downloads: the sheet is for the one downloaded
        ShadowDialog.getLatestDialog().dismiss();
        // Looks for the first wallpaper after index 0 whose type is 0; for types 0, 1, 0 this
        // gives index 2. It throws if no such wallpaper exists.
        int other = 1;
        while (WallpaperListViewer.wallpapers.get(other).type != 0) {
            other++;
        }
        v.viewPager.setCurrentItem(other);
        Wallpaper asked = WallpaperListViewer.currentWallpaper;
        pick(v, R.id.crop);
        ShadowDialog.getLatestDialog().findViewById(R.id.download).performClick();
        // Pages away while the download is still running; the sheet that appears must still crop
        // the wallpaper it was asked for.
        v.viewPager.setCurrentItem(0);
        Host.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.adjust) != null);
        View adjust = ShadowDialog.getLatestDialog().findViewById(R.id.adjust);
        // The sheet's adjust listener holds the image path, which must be the path of the
        // wallpaper asked for, not the page now shown.
        assertEquals(asked.imagePath(), ((CropClickListener) shadowOf(adjust).getOnClickListener()).path);
    }

    @Test
    public void fullImageViewerAndMoreReturnToTheOptionsMenu() {
        WallpaperListViewer v = openViewer(0);
        // Tapping the page image starts the full viewer for a result with request code 1.
        shownPage(v.viewPager).findViewById(R.id.image).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(v).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        ActivityImageViewer iv = Robolectric.buildActivity(ActivityImageViewer.class, started.intent).setup().visible().get();
        assertEquals(text(v.titleView), text(iv.titleView));
        Host.until(() -> iv.imageView.getDrawable() != null);
        iv.moreButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(iv).getResultCode());
        // The more button returns RESULT_OK with extra "result" set to 2 and finishes the full
        // viewer.
        assertEquals(2, shadowOf(iv).getResultIntent().getIntExtra("result", 0));
        assertTrue(iv.isFinishing());
        // receiveResult hands the result back to the list viewer, which then shows a toast and the
        // options popup.
        shadowOf(v).receiveResult(started.intent, shadowOf(iv).getResultCode(), shadowOf(iv).getResultIntent());
        assertEquals("showing options", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.crop));
    }

    @Test
    public void fullViewerDownloadsAVideoThenPlaysIt() throws Exception {
        WallpaperListViewer v = openViewer(6); // the Live tab's first card
        Wallpaper w = WallpaperListViewer.currentWallpaper;
        assertEquals(1, w.type);
        assertEquals(PanelState.HIDDEN, v.slidingLayout.getPanelState()); // no similar panel for videos
        shownPage(v.viewPager).findViewById(R.id.image).performClick();
        Intent started = shadowOf(v).getNextStartedActivityForResult().intent;
        Host.drainTasks(); // the viewer's own page may be fetching it
        // The file is deleted so that the full viewer has to download the video itself.
        w.videoFile().delete();
        // a thumbnail stored beside the video is not what plays
        Files.write(new File(w.videoFile().getParent(), "thumb_" + w.fileName).toPath(), new byte[]{1});
        ActivityImageViewer iv = Robolectric.buildActivity(ActivityImageViewer.class, started).setup().visible().get();
        Host.until(() -> iv.videoView.getVisibility() == View.VISIBLE);
        assertTrue(w.videoFile().length() > 0);
        Host.until(() -> iv.videoView.mediaPlayer.isPlaying());
        // Playback must use the downloaded video, not the one-byte thumb_ file stored beside it.
        assertEquals(DataSource.toDataSource(w.videoFile().getPath()), shadowOf(iv.videoView.mediaPlayer).getDataSource());
        assertEquals(View.GONE, iv.loadingView.getVisibility());
    }

    @Test
    public void closeCollapsesThePanelFirst() {
        WallpaperListViewer v = openViewer(0);
        v.slidingLayout.setPanelState(PanelState.EXPANDED);
        // The first close only collapses the expanded panel; the second close finishes the
        // activity.
        v.findViewById(R.id.close).performClick();
        assertEquals(PanelState.COLLAPSED, v.slidingLayout.getPanelState());
        assertFalse(v.isFinishing());
        v.findViewById(R.id.close).performClick();
        assertTrue(v.isFinishing());
    }

    @Test
    public void favouritesFindWallpapersByIdOrElseByFileName() throws Exception {
        // A wallpaper built from JSON with only an id and a type.
        Wallpaper image = Wallpaper.fromJson(new org.json.JSONObject("{\"id\":7,\"type\":0}"));
        Wallpaper saved = new Wallpaper(-1, "", "a.jpg", "a.jpg", "", "");
        Favorites.items.add(image);
        Favorites.items.add(saved);
        // Saving and then calling init reloads the list from storage, so the finds below read the
        // persisted entries.
        Favorites.save();
        Favorites.init();
        // Id 7 finds the stored wallpaper whatever its other fields are. Id 8 with 7.jpg finds
        // nothing, and with id -1 the file name a.jpg finds the saved entry while b.jpg finds
        // nothing.
        assertEquals(7, Favorites.find(new Wallpaper(7, "other", "", "x.jpg", "", "")).id);
        assertNull(Favorites.find(new Wallpaper(8, "", "", "7.jpg", "", "")));
        assertEquals("a.jpg", Favorites.find(new Wallpaper(-1, "", "", "a.jpg", "", "")).fileName);
        assertNull(Favorites.find(new Wallpaper(-1, "", "", "b.jpg", "", "")));
    }

    // --- helpers

    private View tile(String title) {
        // Looks for a view with a CategoryClickListener whose title child shows the given text;
        // get(0) throws if there is none.
        return find(main.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof app.gallery.CategoryClickListener
                && title.equals(text(v.findViewById(R.id.title)))).get(0);
    }

    private ActivityCategoryViewer openCategory(String title) {
        tile(title).performClick();
        return build(ActivityCategoryViewer.class, main);
    }

    /** Taps the n-th wallpaper card of the main screen (0-5 the popular grid, 6-7 the Live tab). */
    private WallpaperListViewer openViewer(int n) {
        // Cards come back in depth-first order from the main screen, and n indexes that list.
        cards(main.getWindow().getDecorView()).get(n).performClick();
        return build(WallpaperListViewer.class, main);
    }

    private static <T extends Activity> T build(Class<T> type, Activity from) {
        // The next started Intent must name the expected class. After building, 100 ms of idling
        // lets the first loads and layout run.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().visible().get();
        Host.idleFor(100);
        return a;
    }

    private static void pick(WallpaperListViewer v, int item) {
        v.findViewById(R.id.more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's listener with the item directly instead of clicking a popup row, and
        // asserts that it returned true.
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item)));
    }

    private static void assertShared(Activity a, int id) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Sharing starts a chooser wrapping a SEND Intent whose text is the wallpaper link ending
        // in its id.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://wallpapers.example/wallpaper?id=" + id, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void swipe(WallpaperListViewer v, int direction) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the centre of the pager.
        float y = v.viewPager.getHeight() / 2f, x0 = v.viewPager.getWidth() / 2f;
        v.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // Five moves of 60 px, 10 ms apart; with direction -1 the finger goes to x0-60 … x0-300.
        for (int i = 1; i <= 5; i++) {
            v.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + direction * 60 * i, y, 0));
        }
        // Lifting at 300 px after 60 ms makes a fast, long drag, which is enough to turn the page.
        v.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x0 + direction * 300, y, 0));
        Host.idleFor(100);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The pager's page on screen: the others are laid out one width aside. */
    private static View shownPage(androidx.viewpager.widget.ViewPager pager) {
        Host.idleFor(100);
        // Only pages that are direct children of the pager are considered, and the one at left 0
        // is on screen.
        return find(pager, p -> p.getParent() == pager && p.getLeft() == 0).get(0);
    }

    private static List<View> cards(View root) {
        // A card is any view with a click listener that has a live descendant, or is itself the
        // live view.
        return find(root, v -> shadowOf(v).getOnClickListener() != null && v.findViewById(R.id.live) != null);
    }

    private static int res(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(View view) {
        // Gives null for views that are not TextViews, so an assertEquals against them fails
        // instead of throwing.
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /**
     * Walks the tree depth first in child order. It does not descend into a view that matches, so
     * views nested inside a match are never returned.
     */
    private static List<View> find(View v, Predicate<View> p) {
        List<View> out = new ArrayList<>();
        if (p.test(v)) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) v).getChildAt(i), p));
            }
        }
        return out;
    }
}
