/*
 * Covers what back does on the main screen: return to page 1, the rate dialog, and feedback
 * written to an outbox file. Also covers the options-menu screens (gallery, about, settings) and
 * what settings stores and clears. Each test resets Prefs and reloads Favorites first, so stored
 * ratings, switches and favourites start empty. The helpers start the main screen with its queue
 * of started activities emptied, so every intent a test reads comes from the step it is checking.
 */
package com.welneza.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import storage.Downloads;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import model.Wallpaper;
import storage.Favorites;
import wallpaper.Prefs;

/** Back (rate and feedback dialogs), the options menu, the gallery, settings and about screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Every path that rates the app must open this store link.
     */
    private static final String STORE = "market://details?id=com.welneza.neon";

    @Before
    public void reset() {
        Prefs.prefs = null;
        // Reloads the favourites store, so items left by an earlier test are not carried over.
        Favorites.init();
    }

    /** MainActivity after start-up, once the first-run tutorial has come up. */
    private static MainActivity startMain() throws Exception {
        MainActivity main = Host.start();
        Host.idleFor(1000);
        // getNextStartedActivity removes the intent it returns, so the loop runs until the queue
        // is empty.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the start-up's permission requests
        }
        return main;
    }

    /** The real item from the inflated options menu. */
    private static MenuItem menuItem(MainActivity main, int id) {
        // The popup only supplies an empty Menu for the activity to inflate into. findItem returns
        // null if no item has that id.
        PopupMenu popup = new PopupMenu(main, main.findViewById(R.id.toolbar));
        main.onCreateOptionsMenu(popup.getMenu());
        return popup.getMenu().findItem(id);
    }

    private static Dialog backToRateDialog(MainActivity main) {
        // The screen must already be on page 1; from any other page, back only returns to page 1.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.ratingBar));
        return dialog;
    }

    private static void assertStoreIntent(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE, intent.getDataString());
    }

    private static File outbox() {
        // Feedback that is posted ends up in this file in the app's files directory.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "outbox.txt");
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static Wallpaper wallpaper(int id, String title) throws Exception {
        // Only id, title, url and thumbnail are set. Both links point at the stub server's port.
        return Wallpaper.fromJson(new JSONObject().put("id", id).put("title", title)
                .put("url", "http://localhost:8085/files/w" + id + ".png")
                .put("thumbnail", "http://localhost:8085/files/t" + id + ".png"));
    }

    @Test
    public void backGoesToPageOneThenHighRatingOpensStore() throws Exception {
        MainActivity main = startMain();
        // Back from page 2 first returns to page 1 and keeps the app open; only the second back
        // reaches the rate dialog.
        main.viewPager.setCurrentItem(2);
        main.onBackPressed();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertFalse(main.isFinishing());

        Dialog rate = backToRateDialog(main);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        assertStoreIntent(shadowOf(main).getNextStartedActivity());
        assertFalse(rate.isShowing());
        Host.until(main::isFinishing);
        assertEquals(1, Prefs.getInt("rateUsNever"));
    }

    @Test
    public void lowRatingLeadsToFeedbackThatGoesToOutbox() throws Exception {
        MainActivity main = startMain();
        Dialog rate = backToRateDialog(main);
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(3);
        assertFalse(rate.isShowing());
        Host.idleFor(100);
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.feedback_apperciated), ShadowToast.getTextOfLatestToast());

        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        ((TextView) feedback.findViewById(R.id.text)).setText("More neon please");
        feedback.findViewById(R.id.post).performClick();
        assertFalse(feedback.isShowing());
        // The outbox is written by a queued task, so tasks are drained before the file is read.
        Host.drainTasks();
        String mail = read(outbox());
        assertTrue(mail, mail.contains("More neon please"));
        assertTrue(mail, mail.contains("feedback@mail.example"));
    }

    @Test
    public void rateDialogLaterRateUsAndNeverAgain() throws Exception {
        MainActivity main = startMain();
        // "Later" only closes the dialog, and back then leaves the app.
        backToRateDialog(main).findViewById(R.id.later).performClick();
        Host.until(main::isFinishing);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Later stores nothing, so the next start asks again.
        assertEquals(0, Prefs.getInt("rateUsNever"));

        main = startMain();
        Dialog rate = backToRateDialog(main);
        rate.findViewById(R.id.rateUs).performClick();
        assertStoreIntent(shadowOf(main).getNextStartedActivity());
        assertFalse(rate.isShowing());
        assertEquals(1, Prefs.getInt("rateUsNever"));

        // Once rated, back on page 1 leaves at once, with no dialog.
        main = startMain();
        // Since rateUsNever is 1, back must neither finish with a new dialog nor show one. The
        // latest dialog is the same before and after.
        Dialog before = ShadowDialog.getLatestDialog();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void feedbackDialogKeepsEmptyTextFromBeingSent() throws Exception {
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        // Item s1 opens the feedback dialog directly. Posting it empty keeps it open with a toast,
        // and no outbox file may appear.
        settings.findViewById(R.id.s1).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.post).performClick();
        assertTrue(feedback.isShowing());
        assertEquals(settings.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        Host.drainTasks();
        assertFalse(outbox().exists());
        feedback.findViewById(R.id.cancel).performClick();
        assertFalse(feedback.isShowing());
    }

    @Test
    public void menuGalleryShowsFavouritesAndDownloads() throws Exception {
        Favorites.items.add(wallpaper(1, "Pink Glow"));
        Favorites.items.add(wallpaper(4, "Green Hills"));
        Favorites.save();
        // init reloads the saved favourites, so the gallery reads them from storage rather than
        // from the list built here.
        Favorites.init();
        // The downloads store takes a JSON array text; here it holds one wallpaper.
        Downloads.save(RuntimeEnvironment.getApplication(), "[" + wallpaper(7, "Nebula").json + "]");
        MainActivity main = startMain();
        main.onOptionsItemSelected(menuItem(main, R.id.gallery));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityFavoriteViewer.class.getName(), next.getComponent().getClassName());

        ActivityFavoriteViewer gallery = Robolectric.buildActivity(ActivityFavoriteViewer.class, next).setup().visible().get();
        assertEquals("Gallery", gallery.titleView.getText().toString());
        assertEquals(2, gallery.tabViews.size());
        assertEquals("Favorites", ((TextView) gallery.tabViews.get(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Downloads", ((TextView) gallery.tabViews.get(1).findViewById(R.id.title)).getText().toString());

        // each tab lists its own store: two favourites, one download
        for (int tab = 0; tab < 2; tab++) {
            // The gallery is built with visible(), so each page is a laid-out child of the pager
            // in tab order. Each page's list shows one row whose child count is 2 for favourites
            // and 1 for downloads.
            View page = gallery.viewPager.getChildAt(tab);
            assertEquals(View.GONE, page.findViewById(R.id.noContent).getVisibility());
            ViewGroup list = (ViewGroup) ((ViewGroup) page.findViewById(R.id.recyclerView)).getChildAt(0);
            assertEquals(2 - tab, ((ViewGroup) list.getChildAt(0)).getChildCount());
        }

        gallery.closeButton.performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void menuAboutShowsVersion() throws Exception {
        MainActivity main = startMain();
        main.onOptionsItemSelected(menuItem(main, R.id.about));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityAbout.class.getName(), next.getComponent().getClassName());
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class, next).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.myversionName)).getText().toString());
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void menuSettingsNotificationSwitchAndStars() throws Exception {
        MainActivity main = startMain();
        main.onOptionsItemSelected(menuItem(main, R.id.settings));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySettings.class.getName(), next.getComponent().getClassName());
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class, next).setup().get();

        Switch notifications = settings.findViewById(R.id.notificationSwitch);
        // The switch starts checked. Turning it off stores notificationDiasbled as 1, and turning
        // it on in a fresh screen stores 0.
        assertTrue(notifications.isChecked());
        notifications.performClick();
        assertEquals(1, Prefs.getInt("notificationDiasbled"));
        // The stored choice is what a new settings screen shows.
        ActivitySettings again = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        Switch shown = again.findViewById(R.id.notificationSwitch);
        assertFalse(shown.isChecked());
        shown.performClick();
        assertEquals(0, Prefs.getInt("notificationDiasbled"));

        // Three stars or fewer: feedback dialog, no store.
        settings.findViewById(R.id.s3).performClick();
        assertEquals(1f, settings.star3.getAlpha(), 0f);
        assertEquals(0.4f, settings.star4.getAlpha(), 0f);
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        assertNotNull(feedback.findViewById(R.id.post));
        assertNull(shadowOf(settings).getNextStartedActivity());
        feedback.dismiss();

        // Four stars or more: the store page.
        settings.findViewById(R.id.s4).performClick();
        assertEquals(1f, settings.star4.getAlpha(), 0f);
        assertEquals(0.4f, settings.star5.getAlpha(), 0f);
        assertStoreIntent(shadowOf(settings).getNextStartedActivity());
        // The latest dialog is still the dismissed feedback, so four stars opens no new dialog.
        assertEquals(feedback, ShadowDialog.getLatestDialog());

        settings.findViewById(R.id.rateUs).performClick();
        assertStoreIntent(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void settingsClearCacheAndClearDataRestartSplash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A file one directory deep in the cache shows that clearing removes directories too, not
        // only files.
        File cached = new File(app.getCacheDir(), "img/cached.png");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[] {1});

        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        settings.findViewById(R.id.clearCache).performClick();
        assertFalse(cached.exists());
        assertFalse(cached.getParentFile().exists());
        assertEquals("App cache is cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivitySplash.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        settings.findViewById(R.id.clearData).performClick();
        // The shadow ActivityManager records the clear-user-data call, so the check passes without
        // real data being wiped.
        assertTrue(shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).isApplicationUserDataCleared());
        assertEquals("App data is cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(ActivitySplash.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
