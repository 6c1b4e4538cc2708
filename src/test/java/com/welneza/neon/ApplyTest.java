/*
 * Drives the wallpaper viewer's option sheet under Robolectric against the stub server: applying
 * images to the home screen, lock screen or both, saving images and videos, cropping, and setting
 * video wallpapers through the live-wallpaper picker. Each test opens a wallpaper from the home
 * grid with open, taps the main action button through sheet, and then waits for a toast with
 * untilToast, because downloads finish asynchronously. The app keeps state in statics, so reset
 * clears Prefs, the Downloads list and the service instance before each test. Results are read
 * from the shadows of WallpaperManager, MediaPlayer, toasts and the activity's started intents.
 */
package com.welneza.neon;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;

import storage.Downloads;
import wallpaper.ScreenSize;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;

import model.Wallpaper;
import server.StubServer;
import wallpaper.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    @Before
    public void reset() {
        // These statics are cleared so that state left by an earlier test in the same JVM is not
        // seen by the next one.
        Prefs.prefs = null;
        Downloads.items = null;
        mp4WallpaperService.instance = null;
        // The provider ignores its source, so every path, real or not, reports a 1000 ms duration
        // and prepares after 10 ms of looper time, and players can reach the prepared state under
        // the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 10));
    }

    /** Starts the app and opens, from the home grid, a wallpaper of the given type (0 image, 1 video). */
    private static WallpaperListViewer open(int type) throws Exception {
        MainActivity main = Host.start();
        // Video cards are those whose live badge is visible; for type 0 the first card whose badge
        // is GONE is taken instead.
        View card = card(main.getWindow().getDecorView(), type == 1 ? View.VISIBLE : View.GONE);
        card.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperListViewer.class.getName(), next.getComponent().getClassName());
        // The viewer is built from the exact intent the card started, so it gets the same extras
        // the app passed.
        WallpaperListViewer v = Robolectric.buildActivity(WallpaperListViewer.class, next).setup().visible().get();
        // Confirms that the card found really had the requested type.
        assertEquals(type, WallpaperListViewer.currentWallpaper.type);
        // Lets the viewer's delayed posts run before the background tasks are drained.
        Host.idleFor(600);
        Host.drainTasks(); // the video page downloads its video itself
        // what the app started so far (permission request, this viewer) is not under test
        drain(v);
        return v;
    }

    /**
     * Empties the viewer's record of started activities, so later reads see only what the code
     * under test starts.
     */
    private static void drain(Activity a) {
        // The loop body is empty because each getNext call removes one intent. Because of ||, the
        // plain queue is only read once the for-result queue is empty, and the loop ends when both
        // are empty.
        while (shadowOf(a).getNextStartedActivityForResult() != null || shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    /**
     * Depth-first search for a clickable view that contains a live badge. Such a view ends the
     * descent into its subtree: it is returned if its badge has the wanted visibility; otherwise
     * null is returned and the search moves on to the next sibling.
     */
    private static View card(View v, int live) {
        if (v.hasOnClickListeners() && v.findViewById(R.id.live) != null) {
            return v.findViewById(R.id.live).getVisibility() == live ? v : null;
        }
        // The condition also stops at leaves, which are not ViewGroups and have no children to
        // scan.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = card(((ViewGroup) v).getChildAt(i), live);
            if (found != null) {
                return found;
            }
        }
        // Null when no card in this subtree matches; a null from the top call makes the caller's
        // performClick throw.
        return null;
    }

    /** Taps the main action button and returns the option sheet it shows. */
    private static Dialog sheet(WallpaperListViewer v) throws Exception {
        StubServer.start(); // takes the port over if another test run's server has gone meanwhile
        Host.idleFor(300);
        v.mainActionButton.performClick();
        // The sheet is recognised by its setAsWallpaper view, so the dialog returned is the option
        // sheet and not just any dialog that is showing.
        Host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.setAsWallpaper) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The toast text is compared with equals, so a toast left over from an earlier step would
     * match at once; tests call ShadowToast.reset before repeating an action that shows the same
     * text.
     */
    private static void untilToast(String text) {
        try {
            Host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Host.until only reports a timeout; the rethrown error adds the last toast text,
            // which shows what the app said instead.
            throw new AssertionError("no toast " + text + ", last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static WallpaperManager wm(Activity a) {
        return WallpaperManager.getInstance(a);
    }

    @Test
    public void setHomeDownloadsTheImageFirstAndLeavesTheLockScreen() throws Exception {
        WallpaperListViewer v = open(0);
        Dialog sheet = sheet(v);
        // An image shows Save and hides setAsWallpaper, the option used for videos.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.save).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.setAsWallpaper).getVisibility());
        File image = new File(WallpaperListViewer.currentWallpaper.imagePath());
        // The image is not on disk yet, so applying it must download it first.
        assertFalse(image.exists());

        sheet.findViewById(R.id.wallpaper).performClick();
        // Choosing home closes the sheet at once and shows the viewer's loading dialog while the
        // download runs.
        assertFalse(sheet.isShowing());
        Dialog loading = v.loadingDialog;
        assertTrue(loading.isShowing());
        untilToast(v.getString(R.string.wallpaperSet));

        // The downloaded file stays on disk, and the applied bitmap has exactly the size measured
        // into ScreenSize.
        assertTrue(image.length() > 0);
        Bitmap home = shadowOf(wm(v)).getBitmap(FLAG_SYSTEM);
        assertEquals(ScreenSize.width, home.getWidth());
        assertEquals(ScreenSize.height, home.getHeight());
        // Only home was chosen, so the lock screen has no bitmap.
        assertNull(shadowOf(wm(v)).getBitmap(FLAG_LOCK));
        assertFalse(loading.isShowing());
    }

    @Test
    public void setLockThenBoth() throws Exception {
        WallpaperListViewer v = open(0);
        // The lock screen option sets FLAG_LOCK alone and leaves the home screen untouched.
        sheet(v).findViewById(R.id.lockscreen).performClick();
        untilToast(v.getString(R.string.wallpaperSet));
        assertNotNull(shadowOf(wm(v)).getBitmap(FLAG_LOCK));
        assertNull(shadowOf(wm(v)).getBitmap(FLAG_SYSTEM));

        // Now on disk: the sheet hides Save and "both" applies with no download.
        ShadowToast.reset();
        Dialog sheet = sheet(v);
        assertEquals(View.GONE, sheet.findViewById(R.id.save).getVisibility());
        sheet.findViewById(R.id.both).performClick();
        untilToast(v.getString(R.string.wallpaperSet));
        assertNotNull(shadowOf(wm(v)).getBitmap(FLAG_SYSTEM));
        assertNotNull(shadowOf(wm(v)).getBitmap(FLAG_LOCK));
    }

    @Test
    public void setFailsWhenTheImageCannotBeDownloaded() throws Exception {
        WallpaperListViewer v = open(0);
        // The url now names a file that is not there, so the download fails.
        WallpaperListViewer.currentWallpaper.url = "http://localhost:8085/files/missing.png";
        sheet(v).findViewById(R.id.both).performClick();
        untilToast("Faild");
        // On failure, loadingDialog is cleared to null, not merely hidden.
        assertNull(v.loadingDialog);
        // No partial file is left behind, and neither screen is set.
        assertFalse(new File(WallpaperListViewer.currentWallpaper.imagePath()).exists());
        assertNull(shadowOf(wm(v)).getBitmap(FLAG_SYSTEM));
        assertNull(shadowOf(wm(v)).getBitmap(FLAG_LOCK));
    }

    @Test
    public void saveImageWritesTheFileAndKeepsItInTheDownloadsList() throws Exception {
        WallpaperListViewer v = open(0);
        Wallpaper w = WallpaperListViewer.currentWallpaper;
        sheet(v).findViewById(R.id.save).performClick();
        untilToast(v.getString(R.string.wallpaper_downloaded));
        assertTrue(new File(w.imagePath()).length() > 0);
        // Clearing the in-memory list makes Downloads.load read the stored list, so the check
        // covers what was saved, not just what is held in memory.
        Downloads.items = null;
        assertTrue(Downloads.load().contains(w));
        // Exactly one entry: saving added the wallpaper once.
        assertEquals(1, Downloads.items.size());
        assertNull(shadowOf(wm(v)).getBitmap(FLAG_SYSTEM));
    }

    @Test
    public void saveVideoDownloadsItToTheMoviesFolder() throws Exception {
        WallpaperListViewer v = open(1);
        Dialog sheet = sheet(v);
        // For a video the sheet hides every image action, leaving Save and setAsWallpaper.
        for (int id : new int[]{R.id.wallpaper, R.id.lockscreen, R.id.both, R.id.adjust}) {
            assertEquals(View.GONE, sheet.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.setAsWallpaper).getVisibility());
        Wallpaper w = WallpaperListViewer.currentWallpaper;
        File video = w.videoFile();
        // Deleted so that Save must download; the video file path comes from the wallpaper and
        // does not change with the url.
        video.delete();
        String url = w.videoUrl;
        // Renaming the file in the url makes the download fail, which the following checks
        // confirm.
        w.videoUrl = url.replace("live.mp4", "missing.mp4");
        sheet.findViewById(R.id.save).performClick();
        untilToast("Faild");
        // On failure no video file is left behind, and loadingDialog is null again.
        assertFalse(video.exists());
        assertNull(v.loadingDialog);

        // The real url is restored, and a new sheet is opened for the second attempt.
        w.videoUrl = url;
        sheet(v).findViewById(R.id.save).performClick();
        untilToast(v.getString(R.string.wallpaper_downloaded));
        // The byte count equals the stub server's source file, so the whole video was written.
        assertEquals(new File("stubs/server/files/live.mp4").length(), video.length());
        assertNull(v.loadingDialog);
    }

    @Test
    public void cropOpensUCropAndItsResultShowsThePreview() throws Exception {
        WallpaperListViewer v = open(0);
        Wallpaper w = WallpaperListViewer.currentWallpaper;
        sheet(v).findViewById(R.id.adjust).performClick();
        // Peek leaves the request queued, so the next line can take it.
        Host.until(() -> shadowOf(v).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(v).getNextStartedActivityForResult();
        // The crop is started for a result with request code 69. It reads the saved image file and
        // writes to a separate file named from the wallpaper id plus "_croped.jpg".
        assertEquals(69, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(w.imagePath())), crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        Uri out = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        assertTrue(out.getPath().endsWith(w.id + "_croped.jpg"));

        // Whatever result intent UCropActivity has set after setup is captured and later replayed
        // to the viewer as the crop's answer.
        UCropActivity ucrop = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        Intent result = shadowOf(ucrop).getResultIntent();
        // Clears the crop request and anything else the viewer started, so later reads of its
        // started intents begin empty.
        drain(v);

        // share
        Dialog preview = preview(v, crop, result);
        // The preview of an image that has already been cropped offers no adjust option.
        assertEquals(View.GONE, preview.findViewById(R.id.adjust).getVisibility());
        preview.findViewById(R.id.share).performClick();
        // The share chooser is started from the application, so it is read from App.instance
        // rather than from the viewer.
        Intent chooser = shadowOf(App.instance).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared intent carries the cropped image as a stream, and sharing closes the preview.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(preview.isShowing());

        // discard
        preview = preview(v, crop, result);
        preview.findViewById(R.id.discard).performClick();
        assertFalse(preview.isShowing());
        // Discard closes the preview and starts nothing.
        assertNull(shadowOf(App.instance).getNextStartedActivity());

        // save: the cropped image replaces the saved one
        new File(w.imagePath()).delete();
        // The saved image was deleted just before, so its return shows that Save writes the
        // cropped file to the wallpaper's image path.
        preview(v, crop, result).findViewById(R.id.save).performClick();
        untilToast(v.getString(R.string.wallpaper_downloaded));
        assertTrue(new File(w.imagePath()).length() > 0);

        // set: the cropped file goes on the home screen
        preview(v, crop, result).findViewById(R.id.wallpaper).performClick();
        untilToast(v.getString(R.string.wallpaperSet));
        // The shadow bitmap's description records the file it came from, so the cropped file, not
        // the original, went on the home screen.
        assertTrue(shadowOf(shadowOf(wm(v)).getBitmap(FLAG_SYSTEM)).getDescription().contains("_croped.jpg"));
        assertNull(shadowOf(wm(v)).getBitmap(FLAG_LOCK));
    }

    private static Dialog preview(WallpaperListViewer v, ShadowActivity.IntentForResult crop, Intent result) {
        // Reset so that the caller's untilToast cannot match a toast from an earlier step.
        ShadowToast.reset();
        // Replaying the same RESULT_OK crop result reopens the preview each time. The wait is for
        // a showing dialog that has a discard view.
        shadowOf(v).receiveResult(crop.intent, Activity.RESULT_OK, result);
        Host.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.discard) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void liveWallpaperDownloadsTheVideoThenOpensThePicker() throws Exception {
        WallpaperListViewer v = open(1);
        File video = WallpaperListViewer.currentWallpaper.videoFile();
        video.delete();
        sheet(v).findViewById(R.id.setAsWallpaper).performClick();
        // A missing video makes setAsWallpaper show a download prompt with a never-ask checkbox
        // instead of the picker.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.checkBox));
        prompt.findViewById(R.id.download).performClick();
        assertFalse(prompt.isShowing());
        untilToast(v.getString(R.string.wallpaper_downloaded));
        assertTrue(video.length() > 0);
        // After the download, no picker is opened; the user has to tap again.
        assertNull(shadowOf(v).getNextStartedActivityForResult());

        sheet(v).findViewById(R.id.setAsWallpaper).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(v).getNextStartedActivityForResult();
        // With the file present, the second tap opens the live-wallpaper picker with request code
        // 101 for mp4WallpaperService. The video path is stored as wallpaperPrev before any result
        // arrives.
        assertEquals(101, picker.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        assertEquals(new ComponentName(v, mp4WallpaperService.class),
                picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(video.getPath(), Prefs.getString("wallpaperPrev"));

        shadowOf(v).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        // Cancelling leaves the stored wallpaper path empty; only RESULT_OK copies the path into
        // wallpaper and shows a toast.
        assertEquals("", Prefs.getString("wallpaper"));
        shadowOf(v).receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertEquals(video.getPath(), Prefs.getString("wallpaper"));
        assertEquals("wallpaper set", ShadowToast.getTextOfLatestToast());

        // With mp4WallpaperService running, the picker is offered the second service.
        Robolectric.buildService(mp4WallpaperService.class).create().get().onCreateEngine();
        sheet(v).findViewById(R.id.setAsWallpaper).performClick();
        assertEquals(new ComponentName(v, mp4WallpaperService2.class), shadowOf(v).getNextStartedActivityForResult()
                .intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        // A device with no live wallpaper picker.
        shadowOf(App.instance).checkActivities(true);
        sheet(v).findViewById(R.id.setAsWallpaper).performClick();
        assertEquals("this device does not support live wallpaper !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadPromptCancelAndNeverAsk() throws Exception {
        WallpaperListViewer v = open(1);
        File video = WallpaperListViewer.currentWallpaper.videoFile();
        video.delete();

        sheet(v).findViewById(R.id.setAsWallpaper).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Cancel closes the prompt. Draining the AsyncTask queue then shows that no download was
        // queued: no file and no loading dialog.
        prompt.findViewById(R.id.cancel).performClick();
        assertFalse(prompt.isShowing());
        Host.drainTasks();
        assertFalse(video.exists());
        assertNull(v.loadingDialog);

        sheet(v).findViewById(R.id.setAsWallpaper).performClick();
        prompt = ShadowDialog.getLatestDialog();
        // Ticking the checkbox closes the prompt, stores NeverAskToDownload as 1 and starts the
        // download at once.
        prompt.findViewById(R.id.checkBox).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(1, Prefs.getInt("NeverAskToDownload"));
        untilToast(v.getString(R.string.wallpaper_downloaded));
        assertTrue(video.length() > 0);

        // Never asked again: a missing file is downloaded straight away.
        video.delete();
        ShadowToast.reset();
        Dialog sheet = sheet(v);
        sheet.findViewById(R.id.setAsWallpaper).performClick();
        // With the flag set, a missing file skips the prompt and goes straight to the loading
        // dialog and the download.
        assertTrue(v.loadingDialog.isShowing());
        untilToast(v.getString(R.string.wallpaper_downloaded));
        assertTrue(video.length() > 0);
    }

    @Test
    public void liveWallpaperServicesPlayTheStoredVideo() throws Exception {
        // A real video file served by the stub server; the preview path below need not exist,
        // because the media info provider accepts any source.
        String path = new File("stubs/server/files/live.mp4").getAbsolutePath();
        Prefs.putString("wallpaper", path);
        Prefs.putString("wallpaperPrev", "/preview.mp4");
        // a call the player's state doesn't allow (start while it prepares) fails the test
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));

        // the active wallpaper plays the stored path, the picker's preview the preview path
        mp4WallpaperService s1 = Robolectric.buildService(mp4WallpaperService.class).create().get();
        // Creating the engine registers the service as mp4WallpaperService.instance.
        mp4WallpaperService.Mp4Engine e1 = (mp4WallpaperService.Mp4Engine) s1.onCreateEngine();
        assertEquals(s1, mp4WallpaperService.instance);
        // Attach runs before onCreate because the engine's choice between the stored path and the
        // preview path depends on the preview flag.
        attach(e1, false);
        e1.onCreate(e1.getSurfaceHolder());
        mp4WallpaperService2 s2 = Robolectric.buildService(mp4WallpaperService2.class).create().get();
        mp4WallpaperService2.Mp4Engine2 e2 = (mp4WallpaperService2.Mp4Engine2) s2.onCreateEngine();
        attach(e2, false);
        e2.onCreate(e2.getSurfaceHolder());
        mp4WallpaperService2.Mp4Engine2 preview = (mp4WallpaperService2.Mp4Engine2) s2.onCreateEngine();
        attach(preview, true);
        preview.onCreate(preview.getSurfaceHolder());
        // The preview engine plays wallpaperPrev rather than wallpaper.
        assertEquals(DataSource.toDataSource("/preview.mp4"), shadowOf(preview.mediaPlayer).getDataSource());

        // 100 ms covers the 10 ms preparation delay, after which both non-preview players have
        // started.
        Host.idleFor(100);
        for (MediaPlayer p : new MediaPlayer[]{e1.mediaPlayer, e2.mediaPlayer}) {
            assertEquals(DataSource.toDataSource(path), shadowOf(p).getDataSource());
            assertTrue(p.isPlaying());
            assertTrue(p.isLooping());
            // Left volume 0: the wallpaper plays muted.
            assertEquals(0f, shadowOf(p).getLeftVolume(), 0f);
        }

        // A new stored path reaches the running service; the player keeps its video.
        Prefs.putString("wallpaper", "/other.mp4");
        // Within 10 ms of looper time the running service picks up the changed preference as
        // currentSource, but e1's player keeps its video.
        Host.idleFor(10);
        assertEquals("/other.mp4", s1.currentSource);
        assertEquals(DataSource.toDataSource(path), shadowOf(e1.mediaPlayer).getDataSource());

        // Destroying the engine nulls its player; destroying the service clears instance.
        e1.onDestroy();
        assertNull(e1.mediaPlayer);
        s1.onDestroy();
        assertNull(mp4WallpaperService.instance);
    }

    /** What the framework's attach gives an engine before its onCreate: whether it is the picker's preview. */
    private static void attach(WallpaperService.Engine engine, boolean preview) throws Exception {
        // allocateInstance builds the framework's engine wrapper without running any constructor;
        // only its mIsPreview field is then set.
        Class<?> unsafe = Class.forName("sun.misc.Unsafe");
        Field the = unsafe.getDeclaredField("theUnsafe");
        the.setAccessible(true);
        Object wrapper = unsafe.getMethod("allocateInstance", Class.class).invoke(the.get(null),
                Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
        // Placing the wrapper in mIWallpaperEngine, as the framework's attach would, makes the
        // engine's preview check return the given flag.
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
    }
}
