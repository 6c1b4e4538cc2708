/*
 * Tests the auto changer end to end under Robolectric: the sheet opened from the options menu, its
 * interval chooser and custom pickers, the AlarmManager alarm it schedules or cancels, and
 * AutoWallpaperReciever, which applies the next saved image when the alarm fires and reschedules
 * it. Tests write two PNGs of different sizes into the folder where saved images are listed. They
 * tell the images apart by the width of the bitmap held by the WallpaperManager shadow. Alarms are
 * fired through the AlarmManager shadow and followed by looper idling, so the receiver has
 * finished before the checks run.
 */
package com.welneza.neon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import wallpaper.Prefs;

/** The auto changer: the sheet from the options menu, the alarm it sets, and the receiver the alarm fires. */
@RunWith(RobolectricTestRunner.class)
public class AutoChangerTest {

    /**
     * One minute in milliseconds, used to turn interval minutes into expected trigger times.
     */
    private static final long MINUTE = 60_000L;

    @Before
    public void reset() {
        // Cleared so that no earlier test's interval, screen choice or running state carries over.
        Prefs.prefs = null;
    }

    /** Job 36: menu -> sheet, 3h from the chooser (highlighted), home, start -> alarm; apply; stop -> cancelled. */
    @Test
    public void sheetStartsAppliesAndStopsTheAlarm() throws Exception {
        MainActivity main = Host.start();
        // The first-open tutorial stays the latest dialog until something new opens, so it shows
        // whether openSheet displayed anything.
        Dialog tutorial = ShadowDialog.getLatestDialog();
        openSheet(main);
        // With no saved images, the menu item only shows a toast, and no new dialog appears.
        assertEquals("Download some Wallpaper first!", ShadowToast.getTextOfLatestToast());
        assertEquals(tutorial, ShadowDialog.getLatestDialog());

        saveImages();
        Dialog sheet = openSheet(main);
        TextView timer = sheet.findViewById(R.id.timer);
        timer.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        TextView h3 = chooser.findViewById(R.id.h3);
        h3.performClick();
        // Only the chosen preset gets the selected_item background.
        assertTrue(highlighted(h3));
        for (int id : new int[] {R.id.h1, R.id.h6, R.id.h12, R.id.h24, R.id.custom}) {
            assertFalse(highlighted(chooser.findViewById(id)));
        }
        chooser.findViewById(R.id.done).performClick();
        assertFalse(chooser.isShowing());
        assertEquals("3h", timer.getText().toString());

        sheet.findViewById(R.id.home).performClick();
        // The placeholder shows the screen choice, and apply is hidden before the changer runs.
        assertEquals("Home", label(sheet));
        assertEquals(View.GONE, sheet.findViewById(R.id.apply).getVisibility());
        sheet.findViewById(R.id.activate).performClick();
        assertFalse(sheet.isShowing());
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms().getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(0).type);
        // 3h is 180 minutes, so the trigger is about 180 * 60,000 ms from now.
        assertNear(System.currentTimeMillis() + 180 * MINUTE, alarms.get(0).triggerAtTime);

        sheet = openSheet(main);
        TextView activate = sheet.findViewById(R.id.activate);
        // Reopening while the changer runs shows Stop, together with the stored interval and
        // screen choice.
        assertEquals("Stop", activate.getText().toString());
        assertEquals("3h", ((TextView) sheet.findViewById(R.id.timer)).getText().toString());
        assertEquals("Home", label(sheet));
        View apply = sheet.findViewById(R.id.apply);
        // Apply appears once the screen choice differs from the running one.
        assertEquals(View.GONE, apply.getVisibility());
        sheet.findViewById(R.id.lock).performClick();
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        assertFalse(sheet.isShowing());
        // Applying still leaves exactly one alarm.
        assertEquals(1, alarms().getScheduledAlarms().size());

        sheet = openSheet(main);
        assertEquals("Lockscreen", label(sheet));
        // Activate, now labelled Stop, cancels the alarm and closes the sheet.
        sheet.findViewById(R.id.activate).performClick();
        assertFalse(sheet.isShowing());
        assertNull(alarms().peekNextScheduledAlarm());
        sheet = openSheet(main);
        assertEquals("Start", ((TextView) sheet.findViewById(R.id.activate)).getText().toString());
    }

    /** Job 36 custom: chooser -> custom pickers (zero refused) -> days/hours/minutes -> label, highlight, alarm. */
    @Test
    public void customIntervalFromThePickers() throws Exception {
        MainActivity main = Host.start();
        saveImages();
        Dialog sheet = openSheet(main);
        TextView timer = sheet.findViewById(R.id.timer);
        String before = timer.getText().toString();
        timer.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.custom).performClick();
        assertFalse(chooser.isShowing());
        Dialog custom = ShadowDialog.getLatestDialog();
        assertTrue(custom.isShowing());
        NumberPicker day = custom.findViewById(R.id.day);
        NumberPicker hour = custom.findViewById(R.id.hour);
        NumberPicker minute = custom.findViewById(R.id.minute);
        // All pickers at zero are refused with a toast; the dialog stays open, and the timer label
        // keeps its earlier text.
        day.setValue(0);
        hour.setValue(0);
        minute.setValue(0);
        custom.findViewById(R.id.done).performClick();
        assertEquals("Please choose a time period", ShadowToast.getTextOfLatestToast());
        assertTrue(custom.isShowing());
        assertEquals(before, timer.getText().toString());

        day.setValue(1);
        hour.setValue(2);
        minute.setValue(5);
        custom.findViewById(R.id.done).performClick();
        assertFalse(custom.isShowing());
        // The label lists days, hours and minutes in that order.
        assertEquals("1d 2h 5m", timer.getText().toString());

        timer.performClick();
        chooser = ShadowDialog.getLatestDialog();
        // A custom interval highlights custom rather than any preset, and the pickers reopen with
        // their stored values.
        assertTrue(highlighted(chooser.findViewById(R.id.custom)));
        assertFalse(highlighted(chooser.findViewById(R.id.h24)));
        chooser.findViewById(R.id.custom).performClick();
        custom = ShadowDialog.getLatestDialog();
        assertEquals(1, ((NumberPicker) custom.findViewById(R.id.day)).getValue());
        assertEquals(2, ((NumberPicker) custom.findViewById(R.id.hour)).getValue());
        assertEquals(5, ((NumberPicker) custom.findViewById(R.id.minute)).getValue());
        // Dismiss closes the dialog and leaves the interval as it was.
        custom.findViewById(R.id.dismiss).performClick();
        assertFalse(custom.isShowing());

        sheet.findViewById(R.id.activate).performClick();
        // 1d 2h 5m is 1440 + 120 + 5 = 1565 minutes.
        assertNear(System.currentTimeMillis() + 1565 * MINUTE, alarms().peekNextScheduledAlarm().triggerAtTime);
    }

    /** Job 37: the alarm fires the receiver: next saved image on both screens, rescheduled, wraps past the last. */
    @Test
    public void alarmSetsTheNextSavedImageAndReschedules() throws Exception {
        MainActivity main = Host.start();
        saveImages();
        Dialog sheet = openSheet(main);
        sheet.findViewById(R.id.timer).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.h1).performClick();
        chooser.findViewById(R.id.done).performClick();
        // Both applies each image to the home and the lock screen.
        sheet.findViewById(R.id.both).performClick();
        assertEquals("Both", label(sheet));
        sheet.findViewById(R.id.activate).performClick();

        int first = fire();
        // With Both chosen, the lock screen gets the same image as the home screen.
        assertEquals(first, width(WallpaperManager.FLAG_LOCK));
        ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
        assertNotNull(next);
        // The receiver schedules the next alarm one hour on, and there is still only one alarm
        // pending.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertNear(System.currentTimeMillis() + 60 * MINUTE, next.triggerAtTime);

        int second = fire();
        // With two images, the second firing sets the other one and the third wraps back to the
        // first.
        assertNotEquals(first, second);
        assertEquals(second, width(WallpaperManager.FLAG_LOCK));
        assertEquals(first, fire());
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    /** Rules: the sheet's screen choice (1 home, 2 lock) as the receiver reads it; nothing once stopped. */
    @Test
    public void receiverHonoursScreenChoiceAndStoppedState() throws Exception {
        MainActivity main = Host.start();
        saveImages();
        Dialog sheet = openSheet(main);
        sheet.findViewById(R.id.home).performClick();
        sheet.findViewById(R.id.activate).performClick();
        int home = fire();
        // Home alone leaves the lock screen without a bitmap.
        assertNull(wallpapers().getBitmap(WallpaperManager.FLAG_LOCK));

        sheet = openSheet(main);
        sheet.findViewById(R.id.lock).performClick();
        sheet.findViewById(R.id.apply).performClick();
        // Fired directly rather than through fire, which reads the home width; lock mode must
        // leave that width as it was.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        Host.idleFor(100);
        int lock = width(WallpaperManager.FLAG_LOCK);
        // A different image went on the lock screen, and the home screen kept the one from before.
        assertNotEquals(home, lock);
        assertEquals(home, width(WallpaperManager.FLAG_SYSTEM));

        // Stopped while a broadcast is already on its way: it changes nothing and schedules nothing.
        sheet = openSheet(main);
        sheet.findViewById(R.id.activate).performClick();
        assertNull(alarms().peekNextScheduledAlarm());
        Context app = RuntimeEnvironment.getApplication();
        // Calls onReceive directly, as a broadcast already on its way when the changer stopped
        // would.
        new AutoWallpaperReciever().onReceive(app, new Intent(app, AutoWallpaperReciever.class));
        assertEquals(home, width(WallpaperManager.FLAG_SYSTEM));
        assertEquals(lock, width(WallpaperManager.FLAG_LOCK));
        // After stopping, the receiver changes neither screen and schedules no new alarm.
        assertNull(alarms().peekNextScheduledAlarm());
    }

    private static Dialog openSheet(MainActivity main) {
        // PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill; selecting
        // auto_changer then opens the sheet or shows a toast.
        Menu menu = new PopupMenu(main, main.getWindow().getDecorView()).getMenu();
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.auto_changer));
        // When nothing opens, this returns whichever dialog was latest before the call.
        return ShadowDialog.getLatestDialog();
    }

    /** Two saved images of different sizes where the gallery lists them. */
    private static void saveImages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The app's external Pictures directory plus the save folder name, where the gallery lists
        // saved images.
        File dir = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), app.getString(R.string.save_folder_name));
        // mkdirs returns false when the folder already exists, so isDirectory lets a repeated call
        // pass.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        // The two sizes differ, so tests can tell the images apart by bitmap width.
        ImageIO.write(new BufferedImage(30, 50, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "a.png"));
        ImageIO.write(new BufferedImage(40, 70, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "b.png"));
    }

    /** Fires the scheduled alarm and returns the width of the home screen wallpaper it set. */
    private static int fire() {
        ShadowAlarmManager am = alarms();
        am.fireAlarm(am.peekNextScheduledAlarm());
        // 100 ms of looper time lets the receiver finish applying the image and scheduling the
        // next alarm.
        Host.idleFor(100);
        return width(WallpaperManager.FLAG_SYSTEM);
    }

    private static int width(int which) {
        Bitmap bitmap = wallpapers().getBitmap(which);
        // Fails with an assertion rather than a NullPointerException when that screen has no
        // wallpaper.
        assertNotNull(bitmap);
        return bitmap.getWidth();
    }

    private static org.robolectric.shadows.ShadowWallpaperManager wallpapers() {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    private static ShadowAlarmManager alarms() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private static boolean highlighted(View option) {
        // Compares the resource the background was created from with selected_item.
        return shadowOf(option.getBackground()).getCreatedFromResId() == R.drawable.selected_item;
    }

    private static String label(Dialog sheet) {
        return ((TextView) sheet.findViewById(R.id.setForPlaceholder)).getText().toString();
    }

    private static void assertNear(long expected, long actual) {
        // A 5 s tolerance covers the time between the app computing the trigger and this check
        // reading the clock.
        assertTrue("expected ~" + expected + " got " + actual, Math.abs(expected - actual) < 5000);
    }
}
