/*
 * Runs a full-screen pager over the static wallpapers list, with a sliding panel of similar
 * wallpapers, a banner ad, and option sheets for saving, cropping, sharing and applying the
 * wallpaper on screen. The static currentWallpaper is shared state: showWallpaper sets it, and the
 * listeners, dialogs and tasks read it when they run. An image is applied through applyWallpaper,
 * showLoadingDialog, ApplyWallpaperTask, setWallpaperBitmap and dismissLoading; a video goes to
 * the live wallpaper picker instead. The list must be filled before onCreate and is cleared in
 * onDestroy.
 */
package com.welneza.neon;

import Views.MyViewPager;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.gallery.WallpaperAdapter;
import app.gallery.WallpaperPagerAdapter;
import app.ui.WallpaperFragment;
import app.wallpaper.AlarmScheduler;
import app.wallpaper.CloseDialogClickListener;
import app.wallpaper.Delay1440ClickListener;
import app.wallpaper.Delay180ClickListener;
import app.wallpaper.Delay720ClickListener;
import app.wallpaper.DefaultDelayClickListener;
import app.wallpaper.DismissDialogClickListener;
import app.wallpaper.LegacyWallpaperApplier;
import app.wallpaper.TimerDialogClickListener;
import app.wallpaper.WallpaperApplier;
import app.wallpaper.WallpaperBannerListener;
import app.wallpaper.WallpaperLoadListener;
import app.wallpaper.WallpaperRefreshListener;
import app.wallpaper.WallpaperSelectionCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import wallpaper.ScreenSize;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import callbacks.IndexCallback;
import callbacks.ResultCallback;
import callbacks.ResultCallback2;

import androidx.core.content.ContextCompat;

import model.Category2;
import data.DataLoader;
import data.DataErrorListener;
import data.DataResponseListener;
import model.Wallpaper;

import com.bumptech.glide.util.Executors;

import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;

import app.wallpaper.DialogShowRunnable;
import androidx.appcompat.app.AppCompatActivity;

import picker.Delay360ClickListener;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestFutureTarget;

import storage.Favorites;

import timer.Delay60ClickListener;

import androidx.core.widget.ImageViewCompat;

import wallpaper.BlurBitmapTask;
import wallpaper.GalleryFiles;
import wallpaper.Prefs;
import wallpaper.SaveImageTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WallpaperListViewer extends AppCompatActivity {

    /**
     * The wallpaper on screen. showWallpaper sets it, and every option handler reads it, so each
     * handler acts on whatever page is showing when it runs.
     */
    public static Wallpaper currentWallpaper;
    /**
     * The pager's contents. onCreate finishes the activity when this is null or empty, and
     * otherwise swaps it for its own ArrayList copy.
     */
    public static List<Wallpaper> wallpapers;
    /**
     * The auto-change interval as it is shown in the timer dialog. A stored 0 is replaced by 24.
     */
    public static int timerMinutes;
    /**
     * The timer's target screen: 0 is labelled Both, 1 Home and 2 Lockscreen in showTimerDialog.
     */
    public static int screenTarget;
    /**
     * The stored minutes value, read each time the duration chooser opens and used to highlight
     * the current choice.
     */
    public static int choiceMinutes;
    public SlidingUpPanelLayout slidingLayout;
    public RecyclerView recyclerView;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Makes sure the global layout listener sizes and loads the banner only once.
     */
    public boolean adLoaded;
    public TextView titleView;
    public View loadingView;
    /**
     * Its fragments list is read by page position to reach the WallpaperFragment on that page.
     */
    public WallpaperPagerAdapter pagerAdapter;
    /**
     * Similar wallpapers for the current page. Null means loadSimilar must fetch them, and every
     * page change sets it back to null.
     */
    public Category2 similarData;
    public ProgressBar loadingBar;
    public ImageView mainActionButton;
    public final float wideRatio = 0.8f, halfRatio = 0.5f;
    /**
     * Lets loadSimilar run once per page. The first slide event clears it, and onPageSelected sets
     * it again.
     */
    public boolean shouldLoadSimilar = true;
    /**
     * True while the sheet opened by toggleOptions is up. The sheet's dismiss listener resets it
     * together with the main button's rotation.
     */
    public boolean optionsOpen = false;
    public View header;
    public MyViewPager viewPager;
    public ImageView firstBlurView, secondBlurView, favButton;
    public int shownBlurView;
    /**
     * The blur running for the latest loaded bitmap. Each new load in showWallpaper marks the
     * previous task cancelled before replacing it.
     */
    public BlurBitmapTask blurTask;
    /**
     * Holds only the most recent loading dialog. dismissLoading closes it and clears the field.
     */
    public Dialog loadingDialog;
    public int mode = 0;
    /**
     * The video fragment on the current page. It is stopped when another page is selected and is
     * null on image pages.
     */
    public Fragment currentFragment;

    /**
     * Hides the similar list and shows the loading bar. With no data it only queues a Volley
     * request keyed by the current wallpaper's id, so the bar and list stay in this state until
     * WallpaperLoadListener handles the answer. With data it shuffles the list in place and shows
     * it in a new three-column grid with a fresh adapter.
     */
    public static void loadSimilar(final WallpaperListViewer w) {
        w.recyclerView.setVisibility(View.INVISIBLE);

        w.loadingBar.setVisibility(View.VISIBLE);

        if (w.similarData == null) {
            DataLoader loader = new DataLoader();
            WallpaperLoadListener listener = new WallpaperLoadListener(w);
            String url = App.instance.getString(R.string.similarApi) + "&&app=com.example.app&&id=" + currentWallpaper.id;
            Log.e("tag1", "get data from server " + url);
            loader.downloadAnalization = true;
            StringRequest request = new StringRequest(url, new DataResponseListener(loader, listener), new DataErrorListener(loader, listener));
            // A new Volley request queue is created on every call.
            Volley.newRequestQueue(App.instance).add(request);

        } else {
            w.loadingBar.setVisibility(View.INVISIBLE);
            w.recyclerView.setVisibility(View.VISIBLE);
            // The list is reshuffled each time the panel reopens for the same page, so the order
            // changes while the contents stay the same.
            Collections.shuffle(w.similarData.wallpapers);
            w.recyclerView.setLayoutManager(new GridLayoutManager(w, 3));
            WallpaperAdapter adapter = new WallpaperAdapter(w.similarData.wallpapers, w);
            w.recyclerView.setAdapter(adapter);
            adapter.selectionListener = new WallpaperSelectionCallback(w, adapter);

        }

    }


    /**
     * Builds the auto-change settings sheet for any Activity, or refuses with a toast when no
     * saved images exist. The sheet shows the stored interval and target screen, writes each
     * change to Prefs as it is picked, and starts or stops the alarm. A change made while the
     * alarm is running reveals the apply button.
     */
    public static void showTimerDialog(final Activity activity) {
        if (GalleryFiles.listSavedImages().size() == 0) {
            Toast.makeText(activity, "Download some Wallpaper first!", Toast.LENGTH_SHORT).show();
            return;
        }

        int defaultVal = 24;
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.timer_dialog_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        // The sheet is anchored to the bottom with no dim behind it, so the activity stays visible
        // above it.
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);


        dialog.show();
        dialog.setCancelable(true);

        dialog.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());

        final ImageView home = dialog.findViewById(R.id.home);
        final ImageView lock = dialog.findViewById(R.id.lock);
        final ImageView both = dialog.findViewById(R.id.both);

        final View shadow1 = dialog.findViewById(R.id.activateShadow1);
        final View shadow2 = dialog.findViewById(R.id.activateShadow2);

        final TextView text = dialog.findViewById(R.id.setForPlaceholder);

        final TextView activateButton = dialog.findViewById(R.id.activate);


        final TextView timerText = dialog.findViewById(R.id.timer);

        final View applyButton = dialog.findViewById(R.id.apply);
        // Stays hidden until a setting changes while the alarm is running. Tapping it only sets
        // the running flag to 1 and closes the sheet; the changed values were already written to
        // Prefs when they were picked.
        applyButton.setVisibility(View.GONE);
        applyButton.setOnClickListener(view -> {
            Prefs.putString("alarmRuning", "1");
            dialog.dismiss();
        });


        // While the alarm is running, the activate button turns into a stop button on the warning
        // background, and both shadows are hidden.
        if (Prefs.getInt("alarmRuning") == 1) {
            activateButton.setText(R.string.stop);
            shadow1.setVisibility(View.INVISIBLE);
            shadow2.setVisibility(View.INVISIBLE);
            activateButton.setBackgroundResource(R.drawable.circle_warning);
        }

        activateButton.setOnClickListener(v -> {
            dialog.dismiss();
            AlarmManager alarmManager = (AlarmManager) App.instance.getSystemService(ALARM_SERVICE);
            Intent intent = new Intent(App.instance, AutoWallpaperReciever.class);

            // With FLAG_NO_CREATE this returns null when no matching broadcast exists, which is
            // why the cancel call is guarded. cancel finds the alarm only if the request code 101
            // and the intent here match the ones it was set with.
            PendingIntent sender = PendingIntent.getBroadcast(App.instance, 101, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            // Whether to stop or start follows the stored flag, not the result of the
            // PendingIntent lookup.
            boolean alarmUp = Prefs.getInt("alarmRuning") == 1;
            if (alarmUp) {
                if (sender != null) {
                    alarmManager.cancel(sender);
                }
                Prefs.putString("alarmRuning", "0");
                dialog.dismiss();

            } else {

                AlarmScheduler.scheduleAlarm();

                Prefs.putString("alarmRuning", "1");
            }

        });


        // A stored 0 becomes the default 24 and is written back, so later reads agree with what is
        // shown.
        timerMinutes = Prefs.getInt("minutes");

        if (timerMinutes == 0) {
            timerMinutes = defaultVal;
            Prefs.putString("minutes", timerMinutes + "");
        }

        // Formats a minute count as days, hours and minutes, leaving out zero parts. 1530 gives
        // "1d 1h 30m", 1440 gives "1d", 90 gives "1h 30m", and 0 gives "0m", because the minutes
        // part is kept when both days and hours are zero. justSet is true only for the first
        // display, so opening the sheet never reveals the apply button.
        final IndexCallback minutesCallback = (v, justSet) -> {

            int days = v / 1440;
            int remainingDayMinutes = v % 1440;
            int hours = remainingDayMinutes / 60;
            int minutes = remainingDayMinutes % 60;

            StringBuilder timeString = new StringBuilder();

            if (days > 0) {
                timeString.append(days).append("d");
                if (hours > 0 || minutes > 0) timeString.append(" ");
            }

            if (hours > 0) {
                timeString.append(hours).append("h");
                if (minutes > 0) timeString.append(" ");
            }

            if (minutes > 0 || (days == 0 && hours == 0)) {
                timeString.append(minutes).append("m");
            }

            String formattedTime = String.valueOf(timeString);
            timerText.setText(formattedTime);

            if (Prefs.getInt("alarmRuning") == 1 && !justSet) {
                applyButton.setVisibility(View.VISIBLE);
            }
        };

        minutesCallback.onChange(timerMinutes, true);

        timerText.setOnClickListener(view -> {


            // The custom and done buttons hand the picked value back through this callback. A 0
            // falls back to 24, and the value is saved and shown again as a change.
            ResultCallback resultCallback = o -> {
                timerMinutes = (Integer) o;
                if (timerMinutes == 0) {
                    timerMinutes = 24;
                }

                Prefs.putString("minutes", timerMinutes + "");
                minutesCallback.onChange(timerMinutes, false);

            };

            Dialog numberTimeDialog = new Dialog(activity);
            numberTimeDialog.setContentView(R.layout.timer_choose_dialog);
            numberTimeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            TextView h1 = numberTimeDialog.findViewById(R.id.h1);
            TextView h3 = numberTimeDialog.findViewById(R.id.h3);
            TextView h6 = numberTimeDialog.findViewById(R.id.h6);
            TextView h12 = numberTimeDialog.findViewById(R.id.h12);
            TextView h24 = numberTimeDialog.findViewById(R.id.h24);

            TextView custom = numberTimeDialog.findViewById(R.id.custom);

            choiceMinutes = Prefs.getInt("minutes");

            // Marks the preset matching the stored minutes. Each preset button then reports
            // through the highlighter, while done and custom report through resultCallback.
            DurationHighlighter highlighter = new DurationHighlighter(h1, h3, h6, h12, h24, custom);

            highlighter.onResult(choiceMinutes);

            h1.setOnClickListener(new Delay60ClickListener(highlighter));
            h3.setOnClickListener(new Delay180ClickListener(highlighter));
            h6.setOnClickListener(new Delay360ClickListener(highlighter));
            h12.setOnClickListener(new Delay720ClickListener(highlighter));
            h24.setOnClickListener(new Delay1440ClickListener(highlighter));

            custom.setOnClickListener(new TimerDialogClickListener(activity, resultCallback, numberTimeDialog));

            numberTimeDialog.findViewById(R.id.dismiss).setOnClickListener(new CloseDialogClickListener(numberTimeDialog));
            numberTimeDialog.findViewById(R.id.done).setOnClickListener(new DefaultDelayClickListener(resultCallback, numberTimeDialog));

            // The chooser is 80% of the screen width; the timer sheet below is set to the full
            // width.
            numberTimeDialog.findViewById(R.id.bg).getLayoutParams().width = (int) (ScreenSize.width * 0.8);
            numberTimeDialog.show();
            numberTimeDialog.setCancelable(true);

        });


        screenTarget = Prefs.getInt("screen");

        // Resets all three icons to white, then tints the chosen one with the accent colour and
        // sets its label.
        final IndexCallback screenCallback = (index, justSet) -> {
            ImageViewCompat.setImageTintList(both, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));
            ImageViewCompat.setImageTintList(lock, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));
            ImageViewCompat.setImageTintList(home, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));


            if (index == 0) {
                ImageViewCompat.setImageTintList(both, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorAccent)));
                text.setText("Both");
            } else if (index == 1) {
                ImageViewCompat.setImageTintList(home, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorAccent)));
                text.setText("Home");
            } else {
                ImageViewCompat.setImageTintList(lock, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorAccent)));
                text.setText("Lockscreen");
            }

            if (Prefs.getInt("alarmRuning") == 1 && !justSet) {
                applyButton.setVisibility(View.VISIBLE);
            }


        };

        screenCallback.onChange(screenTarget, true);


        // Each target button stores its index and redraws with justSet false, which can reveal the
        // apply button.
        both.setOnClickListener(view -> {
            screenTarget = 0;

            Prefs.putString("screen", screenTarget + "");
            screenCallback.onChange(screenTarget, false);

        });

        home.setOnClickListener(view -> {
            screenTarget = 1;

            Prefs.putString("screen", screenTarget + "");
            screenCallback.onChange(screenTarget, false);

        });
        lock.setOnClickListener(view -> {
            screenTarget = 2;

            Prefs.putString("screen", screenTarget + "");
            screenCallback.onChange(screenTarget, false);

        });

        dialog.findViewById(R.id.bg).getLayoutParams().width = (int) (ScreenSize.width * 1.0);
    }

    /**
     * Euclid's algorithm by recursion. gcd(1080, 1920) steps through (1920, 1080), (1080, 840),
     * (840, 240), (240, 120) and (120, 0), then returns 120; gcd(0, 0) returns 0.
     */
    public static int gcd(int a, int b) {
        return (b == 0) ? a : gcd(b, a % b);
    }

    /**
     * Downloads the current video to its videoFile path while the loading dialog is showing.
     * DownloadResultHandler receives the outcome.
     */
    public static void saveVideo(WallpaperListViewer w) {
        File directory = App.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES);

        // getExternalFilesDir returns null when shared storage is unavailable, and mkdirs is
        // skipped in that case.
        if (directory != null && !directory.exists()) {
            directory.mkdirs();
        }

        Log.e("tag5", "saving a video " + currentWallpaper.fileName + " to " + currentWallpaper.videoFile().getPath());
        w.showLoadingDialog();

        FileDownloader.download(w, currentWallpaper.videoUrl, currentWallpaper.videoFile().getPath(), new DownloadResultHandler(w));


    }

    /**
     * Flips optionsOpen and rotates the main button over 200 ms. Opening turns it to -135 degrees
     * and shows the bottom sheet for the current image; closing turns it back to 0. Closing here
     * leaves an open sheet as it is, and the sheet's own dismiss listener resets the same state.
     */
    public static void toggleOptions(WallpaperListViewer w) {
        if (w.optionsOpen) {
            w.optionsOpen = false;
            w.mainActionButton.animate().rotation(0).setDuration(200).start();
        } else {
            w.optionsOpen = true;
            w.mainActionButton.animate().rotation(-135).setDuration(200).start();

            w.showCropDialog(currentWallpaper.imagePath(), false);
        }
    }

    /**
     * Calls back with null at once when GalleryFiles reports the current wallpaper as saved.
     * Otherwise it sends a tracking event with the id, shows the loading dialog and downloads wlp,
     * with FavoriteSaver holding the viewer and the callback for the result.
     */
    public static void ensureDownloaded(final WallpaperListViewer w, final Wallpaper wlp, final ResultCallback callback) {
        if (GalleryFiles.isDownloaded(currentWallpaper)) {
            callback.onResult(null);
        } else {
            App.instance.trackEvent(currentWallpaper.id + "", 0);
            Log.e("tag1", "downloading wallpaper");
            w.showLoadingDialog();
            GalleryFiles.downloadImage(wlp, new FavoriteSaver(w, callback));
        }
    }

    /**
     * Returns true only when the chosen setter finishes without an IOException. From API 24 the
     * lock flag selects WallpaperApplier or LegacyWallpaperApplier; below it both cases use
     * setBitmap, which takes no screen flag.
     */
    public static boolean setWallpaperBitmap(WallpaperListViewer w, Bitmap bitmap, boolean lock) {
        boolean wallpaperSet = false;

        WallpaperManager wm = WallpaperManager.getInstance(w);
        try {
            // Set wallpaper depending on the device's SDK version and the lock flag
            if (lock) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperApplier.setWallpaperFlags(wm, bitmap);
                } else {
                    // Set bitmap wallpaper for older versions
                    wm.setBitmap(bitmap);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LegacyWallpaperApplier.setWallpaperSimple(wm, bitmap);
                } else {
                    // Set bitmap wallpaper for older versions
                    wm.setBitmap(bitmap);
                }
            }
            // Mark the wallpaper as successfully set
            wallpaperSet = true;
        } catch (IOException e) {
            // Print stack trace if an error occurs
            e.printStackTrace();
        }

        // Return true if the wallpaper was successfully set, false otherwise
        return wallpaperSet;
    }

    /**
     * Does nothing when no wallpaper is current. An image is cropped and applied off the main
     * thread by ApplyWallpaperTask in the given mode. A video ignores the mode: the live picker
     * opens when its file exists, and otherwise the download-first prompt runs with
     * WallpaperRefreshListener as its callback.
     */
    public static void applyWallpaper(WallpaperListViewer w, String path, int mode) {
        if (currentWallpaper != null) {
            if (currentWallpaper.type == 0) {
                // The screen is measured first because the task crops and scales to
                // ScreenSize.width and ScreenSize.height.
                ScreenSize.measure(w);
                // The task's onPostExecute dismisses this dialog whether the apply succeeded or
                // failed.
                w.showLoadingDialog();
                w.new ApplyWallpaperTask(path, mode).execute();
            } else {
                if (currentWallpaper.videoFile().exists()) {

                    w.applyLiveWallpaper();
                } else {
                    w.showDownloadFirstDialog(new WallpaperRefreshListener(w));

                }
            }
        }
    }

    /**
     * Shares a text link carrying the wallpaper id, not the image, through a chooser. Any
     * exception, including a missing target activity, is only printed.
     */
    public static void shareWallpaper(WallpaperListViewer w) {
        try {
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            String app = w.getString(R.string.app_name);
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, app + " wallpaper");
            i.putExtra(Intent.EXTRA_TEXT, "https://wallpapers.example/wallpaper?id=" + currentWallpaper.id);
            i = Intent.createChooser(i, "Choose one");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            w.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Accepts a missing or already closed dialog: dismiss failures are swallowed, and the field is
     * cleared either way.
     */
    public final void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {

            }
        }
        loadingDialog = null;
    }

    /**
     * Stores the video path under wallpaperPrev, then opens the system live wallpaper picker
     * preset to a video service. mp4WallpaperService2 is chosen when mp4WallpaperService already
     * has a live instance. The outcome returns with request code 101.
     */
    public final void applyLiveWallpaper() {


        try {
            Prefs.putString("wallpaperPrev", currentWallpaper.videoFile().getPath());

            ComponentName wallpaperComponent = new ComponentName(this, mp4WallpaperService.class);
            if (mp4WallpaperService.instance != null) {
                wallpaperComponent = new ComponentName(this, mp4WallpaperService2.class);

            }

            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, wallpaperComponent);
            startActivityForResult(intent, 101);
        } catch (ActivityNotFoundException e) {
            Log.e("apply", "applying faild ");
            Log.e("apply", "could not find activity for livewallpaper on this device " + e.getMessage());
            e.printStackTrace();

            Toast.makeText(this, "this device does not support live wallpaper !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the options sheet for path. With croped true it is a full-screen preview of a cropped
     * file, with close, discard, share and save; otherwise it is a bottom sheet of apply, adjust
     * and save choices. Both forms attach handlers to the same ids, and every dismissal resets
     * optionsOpen and the main button.
     */
    public final void showCropDialog(final String path, boolean croped) {
        final Dialog dialog = new Dialog(this);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();


        if (croped) {
            dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
            dialog.setContentView(R.layout.cropped_wallpaper_layout);
            ImageView image = dialog.findViewById(R.id.image);
            View holder = dialog.findViewById(R.id.holder);


            // The preview fades in from 120% scale over 300 ms, after a 200 ms delay.
            holder.setAlpha(0f);
            holder.setScaleX(1.2f);
            holder.setScaleY(1.2f);
            holder.animate().alpha(1f).scaleY(1).scaleX(1).setDuration(300).setStartDelay(200);

            // The screen is measured before the background is sized to fill it.
            ScreenSize.measure(this);

            Glide.getRetriever(this).get(this).load(path).into(image);
            dialog.findViewById(R.id.bg).getLayoutParams().width = ScreenSize.width * 1;
            dialog.findViewById(R.id.bg).getLayoutParams().height = ScreenSize.height * 1;
            dialog.findViewById(R.id.close).setOnClickListener(new DismissDialogClickListener(dialog));
            dialog.findViewById(R.id.discard).setOnClickListener(new DismissDialogClickListener(dialog));
            dialog.findViewById(R.id.share).setOnClickListener(new ShareImageClickListener(dialog, this, path));

            image.setOnClickListener(new ViewClickListener());
            dialog.findViewById(R.id.adjust).setVisibility(View.GONE);
        } else {
            wlp.gravity = Gravity.BOTTOM;
            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(wlp);


            dialog.setContentView(R.layout.crop_dialog);
            dialog.getWindow().setDimAmount(0);


            // Videos (type 1) keep only set-as-wallpaper and save. Images get adjust, wallpaper,
            // lock screen and both, but not set-as-wallpaper.
            if (currentWallpaper.type == 1) {
                dialog.findViewById(R.id.adjust).setVisibility(View.GONE);
                dialog.findViewById(R.id.adjust).setVisibility(View.GONE);

                dialog.findViewById(R.id.lockscreen).setVisibility(View.GONE);
                dialog.findViewById(R.id.both).setVisibility(View.GONE);
                dialog.findViewById(R.id.wallpaper).setVisibility(View.GONE);
            } else {
                dialog.findViewById(R.id.setAsWallpaper).setVisibility(View.GONE);
            }

            // Set-as-wallpaper is wired only in the bottom-sheet form.
            dialog.findViewById(R.id.setAsWallpaper).setOnClickListener(new SetWallpaperClickListener(dialog, this, path));

        }


        dialog.findViewById(R.id.adjust).setOnClickListener(new CropClickListener(dialog, this, path));

        dialog.findViewById(R.id.wallpaper).setOnClickListener(new WallpaperClickListener(dialog, this, path));

        // Save is hidden in the bottom sheet for a wallpaper that is already saved; the cropped
        // preview keeps it.
        if (GalleryFiles.isDownloaded(currentWallpaper) && !croped) {
            dialog.findViewById(R.id.save).setVisibility(View.GONE);
        }
        // Adjust is hidden for videos in both forms.
        if (currentWallpaper.type == 1) {
            dialog.findViewById(R.id.adjust).setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // A cropped image is decoded and written to currentWallpaper.imagePath() by
                // SaveImageTask, which toasts on success and ignores errors. An uncropped image
                // goes through ensureDownloaded, and any other type downloads the video.
                if (currentWallpaper.type == 0) {
                    if (croped) {
                        Bitmap bm = BitmapFactory.decodeFile(path);
                        new SaveImageTask(bm, currentWallpaper.imagePath(), new ResultCallback2() {
                            @Override
                            public void onSuccess(Object obj) {
                                Toast.makeText(WallpaperListViewer.this, getString(R.string.wallpaper_downloaded), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(int code) {
                            }
                        });
                    } else {

                        ensureDownloaded(WallpaperListViewer.this, currentWallpaper, new SaveCompleteCallback());
                    }
                } else {
                    saveVideo(WallpaperListViewer.this);

                }
            }
        });
        dialog.findViewById(R.id.lockscreen).setOnClickListener(new LockscreenClickListener(dialog, this, path));


        dialog.findViewById(R.id.both).setOnClickListener(new BothClickListener(dialog, this, path));

        dialog.findViewById(R.id.bg).setOnClickListener(new DismissDialogClickListener(dialog));

        // Runs on every way the sheet closes, including the handlers above that call dismiss
        // themselves.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                optionsOpen = false;
                mainActionButton.animate().rotation(0).setDuration(200).start();

            }
        });


        // The dialog is handed to DialogShowRunnable on the UI thread, and not at all once the
        // activity is finishing.
        if (!isFinishing())
            this.runOnUiThread(new DialogShowRunnable(dialog));

    }

    /**
     * Asks before downloading. When NeverAskToDownload is 1, the callback succeeds at once.
     * Otherwise the dialog cannot be cancelled, so one of its controls must answer: the checkbox
     * and download call onSuccess, and cancel calls onError(1).
     */
    public final void showDownloadFirstDialog(ResultCallback2 callback) {
        if (Prefs.getInt("NeverAskToDownload") == 1) {
            callback.onSuccess(null);
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_download_first);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The width is set after show, on the bg view's layout params, to 85% of ScreenSize.width.
        dialog.findViewById(R.id.bg).getLayoutParams().width = (int) (ScreenSize.width * 0.85);


        CheckBox checkBox = dialog.findViewById(R.id.checkBox);

        checkBox.setOnClickListener(new NeverAskClickListener(callback, dialog));
        dialog.findViewById(R.id.download).setOnClickListener(new DownloadClickListener(callback, dialog));
        dialog.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(callback, dialog));
    }

    /**
     * Replaces loadingDialog with a new dialog 80% of the screen width wide. Any exception while
     * building or showing it is swallowed.
     */
    public final void showLoadingDialog() {
        try {
            loadingDialog = new Dialog(this);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loadingDialog.setContentView(R.layout.loading_dialog);
            loadingDialog.show();
            int w = (int) (ScreenSize.width * .8);


            loadingDialog.findViewById(R.id.bg).getLayoutParams().width = w;
        } catch (Exception e) {

        }

    }

    /**
     * Pops up the overflow menu anchored to view, using the second menu when wlp is already saved.
     * The item handlers act on currentWallpaper. Crop opens the bottom sheet or, when the file is
     * missing, the download-first prompt; share and download each wait for the interstitial, and
     * download then opens the sheet through toggleOptions.
     */
    public final void showOptionsMenu(Wallpaper wlp, View view) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        if (GalleryFiles.isDownloaded(wlp)) {
            inflater.inflate(R.menu.wallpaper_options_menu2, popup.getMenu());
        } else {
            inflater.inflate(R.menu.wallpaper_options_menu, popup.getMenu());
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.crop:
                        if (GalleryFiles.isDownloaded(currentWallpaper)) {
                            showCropDialog(currentWallpaper.imagePath(), false);
                        } else {
                            showDownloadFirstDialog(new ViewerLoadCallback(WallpaperListViewer.this));
                        }
                        return true;
                    case R.id.share:
                        MainActivity.instance.showInterstitial(new ResultCallback() {
                            @Override
                            public void onResult(Object o) {
                                shareWallpaper(WallpaperListViewer.this);
                            }
                        });

                        return true;
                    case R.id.download:

                        MainActivity.instance.showInterstitial(new ResultCallback() {
                            @Override
                            public void onResult(Object o) {
                                toggleOptions(WallpaperListViewer.this);
                            }
                        });

                        return true;
                    default:
                        // Items not handled here return false, so the menu's default handling
                        // still runs.
                        return false;
                }
            }
        });

        popup.show();
    }

    /**
     * Makes wlp current, sets the favourite icon and the title, and loads wlp.url as a bitmap
     * through Glide to feed a new BlurBitmapTask.
     */
    public final void showWallpaper(Wallpaper wlp) {
        WallpaperListViewer.currentWallpaper = wlp;

        Wallpaper fav = Favorites.find(wlp);
        if (fav != null) {
            favButton.setImageResource(R.drawable.ic_like);
        } else {

            favButton.setImageResource(R.drawable.ic_like_empty);
        }
        titleView.setText(wlp.title);

        // Save a reference to the Glide request
        RequestBuilder glideRequest = Glide.getRetriever(this)
                .get(this)
                .asBitmap();
        // The model is set on the builder's fields directly, not through load, and isModelSet
        // marks it as present.
        glideRequest.model = wlp.url;
        glideRequest.isModelSet = true;


        glideRequest.addListener(new Presenter() {
            @Override
            public void onResourceReady(Object o) {
                Bitmap resource = (Bitmap) o;
                // A load from an earlier page may still be blurring. Marking it cancelled and
                // dropping it leaves only the newest task.
                if (blurTask != null) {
                    blurTask.cancelled = true;
                    blurTask = null;
                }
                // this is the Presenter, which is how the task reaches the viewer.
                blurTask = new BlurBitmapTask(resource, new ItemCallbackAdapter(this));
            }

            @Override
            public void onLoadFailed(GlideException e) {
            }

        });

        // Start the request into a future target
        RequestFutureTarget submit = new RequestFutureTarget<>();
        // The future target also serves as the request's own listener and runs on the direct
        // executor. Nothing waits on the future; the Presenter callbacks are what act on the
        // bitmap.
        glideRequest.into(submit, submit, glideRequest, Executors.directExecutor());
    }


    /**
     * Request code 101 is the live wallpaper picker and 69 is uCrop. Code 1 opens the options menu
     * when its result extra equals 2. A resultCode of 96 is uCrop's error result.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("tag1", "res code " + requestCode + "/" + resultCode);
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "wallpaper set", Toast.LENGTH_LONG).show();
                // A confirmed live wallpaper stores its video path under the wallpaper key.
                Prefs.putString("wallpaper", currentWallpaper.videoFile().getPath());
            }

        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Log.e("tag1", "res ok");
                final int result = data.getIntExtra("result", 0);
                Log.e("tag1", "res res " + result);
                if (result == 2) {

                    View moreButton = this.findViewById(R.id.more);

                    showOptionsMenu(currentWallpaper, moreButton);
                    Toast.makeText(this, "showing options", Toast.LENGTH_SHORT).show();
                }
            }
            if (resultCode == RESULT_CANCELED) {
                Log.e("tag1", "res code " + requestCode);
            }
        } else if (resultCode == RESULT_OK && requestCode == 69) {
            // The path of uCrop's output URI opens in the cropped preview form of the sheet.
            showCropDialog(((Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath(), true);
        } else if (resultCode == 96) {
            Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
            Toast.makeText(this, "Failed to crop: " + cropError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded similar panel; only when the panel is not expanded does
        // the activity handle it.
        if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no list there is nothing to page through, so the activity closes before inflating
        // its layout.
        if (WallpaperListViewer.wallpapers == null || wallpapers.size() == 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_wallpaper_list_viewer);


        int selectedPosition = WallpaperListViewer.wallpapers.indexOf(currentWallpaper);
        Log.e("fix1", "selected wlp cought pos : " + selectedPosition);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        slidingLayout = findViewById(R.id.sliding_layout);
        loadingBar = findViewById(R.id.loadingSimilar);

        // The sliding panel's parent is given a transparent background.
        View inner = ((View) ((LinearLayout) findViewById(R.id.slidingPanel)).getParent());
        inner.setBackgroundColor(0);

        SlidingUpPanelLayout.PanelSlideListener slideListener = new SlidingUpPanelLayout.PanelSlideListener() {
            public void onPanelStateChanged() {
            }

            @Override
            public void onPanelSlide(float slideOffset) {
                Log.e("tag1", "slide offset " + slideOffset);
                // A slide event loads similar wallpapers only while the flag is set and the panel
                // has moved open; every event clears the flag.
                if (shouldLoadSimilar && slideOffset > 0) {
                    WallpaperListViewer.loadSimilar(WallpaperListViewer.this);
                }
                shouldLoadSimilar = false;

            }
        };
        // The listener is added directly to the layout's listener list while holding that list's
        // lock.
        synchronized (slidingLayout.mPanelSlideListeners) {
            slidingLayout.mPanelSlideListeners.add(slideListener);
        }

        this.adContainer = this.findViewById(R.id.adContainerView);
        this.recyclerView = this.findViewById(R.id.recyclerView);


        adContainer.addView(adView);
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Global layout fires on every layout pass, so the flag limits sizing and
                        // loading the banner to the first pass.
                        if (!adLoaded) {
                            adLoaded = true;
                            AdSize adSize =
                                    MainActivity.computeAdSize(adContainer, WallpaperListViewer.this);

                            // Set the ad size on the ad view.
                            adView.setAdSize(adSize);
                            // The banner starts hidden, and WallpaperBannerListener receives its
                            // load events.
                            adView.setVisibility(View.GONE);
                            // Create an ad request to load the ad into the banner ad view.

                            AdRequest.Builder builder = new AdRequest.Builder();

                            AdRequest adRequest = new AdRequest(builder);
                            adView.setAdListener(new WallpaperBannerListener(WallpaperListViewer.this));
                            adView.loadAd(adRequest);

                        }
                    }
                });

        titleView = findViewById(R.id.title);
        loadingView = findViewById(R.id.loading);
        header = findViewById(R.id.header);
        favButton = findViewById(R.id.fav);
        mainActionButton = findViewById(R.id.main_action);
        viewPager = findViewById(R.id.viewPager);
        firstBlurView = findViewById(R.id.blured);
        secondBlurView = findViewById(R.id.blured2);


        // Copies the list into an ArrayList owned by this activity; the pager adapter is built
        // over that copy.
        ArrayList<Wallpaper> tmp = new ArrayList<>();
        tmp.addAll(WallpaperListViewer.wallpapers);
        WallpaperListViewer.wallpapers = tmp;


        // When the opening wallpaper is a video, the similar panel starts hidden with zero height.
        if (currentWallpaper.type == 1) {

            slidingLayout.setPanelHeight(0);
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggles the wallpaper's membership in Favorites and saves after each change. The
                // icon is then set from a fresh lookup, so it shows what Favorites holds after the
                // change.
                Wallpaper fav = Favorites.find(currentWallpaper);
                if (fav != null) {

                    Wallpaper wlp2 = Favorites.find(currentWallpaper);
                    if (wlp2 != null) {
                        Favorites.items.remove(wlp2);
                        Favorites.save();
                    }
                } else {
                    // Adding a favourite plays a bounce from 130% scale back to normal over 500
                    // ms.
                    favButton.setScaleX(1.3f);
                    favButton.setScaleY(1.3f);
                    favButton.animate().scaleX(1).scaleY(1).setInterpolator(new BounceInterpolator()).setDuration(500).start();

                    Wallpaper wlp = currentWallpaper;
                    fav = Favorites.find(wlp);
                    if (fav == null) {
                        Favorites.items.add(wlp);
                        Favorites.save();
                    }
                }

                fav = Favorites.find(currentWallpaper);
                if (fav != null) {
                    favButton.setImageResource(R.drawable.ic_like);
                } else {

                    favButton.setImageResource(R.drawable.ic_like_empty);
                }
            }
        });

        loadingView.setVisibility(View.GONE);


        pagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager(), wallpapers);


        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        });

        mainActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleOptions(WallpaperListViewer.this);
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clearing similarData makes the next panel slide fetch similar wallpapers for the
                // new page.
                similarData = null;

                if (WallpaperListViewer.wallpapers != null && wallpapers.size() > 0) {

                    final Wallpaper wlp = wallpapers.get(position);
                    loadingView.setVisibility(View.GONE);
                    mainActionButton.setVisibility(View.VISIBLE);
                    findViewById(R.id.share).setVisibility(View.VISIBLE);

                    // The previous page's video fragment is stopped before the new page is
                    // handled.
                    if (currentFragment != null && currentFragment instanceof WallpaperFragment) {
                        final WallpaperFragment f = (WallpaperFragment) currentFragment;
                        Log.e("tag1", "fragment deselected");
                        if (f.wallpaper.type == 1)
                            f.stopVideo();
                    }
                    if (wlp.type == 1) {
                        // Takes the fragment at this position from the adapter; a null entry skips
                        // playback.
                        currentFragment = pagerAdapter.fragments.get(position);


                        if (currentFragment != null) {
                            ((WallpaperFragment) currentFragment).playOrDownload();
                        }
                    } else {
                        currentFragment = null;
                    }
                    // Makes this page's wallpaper current for every handler and redraws the
                    // favourite icon, the title and the blur.
                    showWallpaper(wlp);
                }

                shouldLoadSimilar = true;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });


        if (wallpapers == null) {
            return;
        }
        // Finds the opening wallpaper's page; showWallpaper is then called directly for that page.
        int index = wallpapers.indexOf(currentWallpaper);
        viewPager.setCurrentItem(index);


        showWallpaper(currentWallpaper);
        titleView.setText(WallpaperListViewer.currentWallpaper.title);

        // After one 500 ms tick, the fragment at the opening index becomes currentFragment and, if
        // present, has playOrDownload called on it.
        new CountDownTimer(500L, 500) {
            public void onFinish() {


                if (currentWallpaper != null) {


                    currentFragment = pagerAdapter.fragments.get(index);

                    if (currentFragment != null) {
                        ((WallpaperFragment) currentFragment).playOrDownload();
                    }


                }


            }

            public void onTick(long l) {
            }
        }.start();


        titleView.setText(currentWallpaper.title);

        final WallpaperListViewer w = this;


        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close goes through onBackPressed, so it also collapses an open panel first.
                w.onBackPressed();
            }
        });

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View moreButton = findViewById(R.id.more);

                WallpaperListViewer.this.showOptionsMenu(currentWallpaper, moreButton);
            }
        });
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share waits for the interstitial's callback before it sends the link.
                MainActivity.instance.showInterstitial(new ResultCallback() {
                    @Override
                    public void onResult(Object o) {
                        shareWallpaper(WallpaperListViewer.this);
                    }
                });

            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static list makes any later onCreate that runs without a newly set list
        // finish at once.
        wallpapers = null;
    }

    /**
     * Decodes the file at path, center-crops it to the ScreenSize.height / ScreenSize.width ratio, scales it to ScreenSize.width by
     * ScreenSize.height and applies it. The result is null on any failure.
     */
    public final class ApplyWallpaperTask extends AsyncTask {
        public final String path;
        public final int mode;

        public ApplyWallpaperTask(String path, int mode) {
            this.path = path;
            this.mode = mode;
        }

        public final Object doInBackground(Object[] objArr) {
            File file = new File(this.path);
            // A missing file or an image that cannot be decoded gives null, which onPostExecute
            // reports as a failure.
            if (file.exists()) {
                final Bitmap src = BitmapFactory.decodeFile(this.path);
                if (src == null) {
                    return null;
                }
                int sWidth = src.getWidth();
                int sHeight = src.getHeight();
                float screenRatio = ((float) ScreenSize.height) / ((float) ScreenSize.width);
                int x;
                int y;
                int shownHeight;
                int shownWidth;


                // A source taller than the target ratio keeps its full width and loses equal
                // amounts at top and bottom. For example, with ScreenSize.width 1080 and ScreenSize.height 1920 (ratio
                // 1.777), a 1000x2000 source gives shownHeight 1777 and y 111. Any other source
                // keeps its full height and loses the sides.
                boolean cropFromHeight = ((float) sHeight) / ((float) sWidth) > screenRatio;

                if (cropFromHeight) {
                    x = 0;

                    shownWidth = sWidth;
                    shownHeight = (int) (((float) sWidth) * screenRatio);
                    y = Math.abs(src.getHeight() - shownHeight) / 2;
                } else {
                    shownHeight = sHeight;

                    // Wider sources lose their sides instead. With the same 1080x1920 screen, a
                    // 2000x1000 source gives shownWidth 562 and x 719.
                    shownWidth = (int) (((float) sHeight) / screenRatio);

                    x = Math.abs(src.getWidth() - shownWidth) / 2;
                    y = 0;
                }

                // Each call may return its source itself (a crop of the whole bitmap, a scale to
                // the same size), which must then stay unrecycled.
                Bitmap usedBitmap = Bitmap.createBitmap(src, x, y, shownWidth, shownHeight);
                if (usedBitmap != src) src.recycle();
                Bitmap croped = Bitmap.createScaledBitmap(usedBitmap, ScreenSize.width, ScreenSize.height, true);
                if (croped != usedBitmap) usedBitmap.recycle();
                // Mode 1 sets with lock true and mode 0 with lock false. Mode 2 sets lock false
                // and then lock true, stopping at the first failure; any other mode returns null
                // after the scaling.
                if (this.mode == 1) {
                    if (setWallpaperBitmap(WallpaperListViewer.this, croped, true)) {
                        return croped;
                    }
                } else if (this.mode == 0) {
                    if (setWallpaperBitmap(WallpaperListViewer.this, croped, false)) {
                        return croped;
                    }
                } else if (this.mode == 2 && setWallpaperBitmap(WallpaperListViewer.this, croped, false) && setWallpaperBitmap(WallpaperListViewer.this, croped, true)) {
                    return croped;
                }
            }
            return null;
        }

        /**
         * Runs on the main thread. It dismisses the loading dialog and shows a success or failure
         * toast, depending on whether a bitmap came back.
         */
        public final void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (o != null) {
                Toast.makeText(WallpaperListViewer.this, WallpaperListViewer.this.getString(R.string.wallpaperSet), Toast.LENGTH_LONG).show();
                dismissLoading();
                return;
            }
            dismissLoading();
            Toast.makeText(WallpaperListViewer.this, WallpaperListViewer.this.getString(R.string.setWlp_somethingwrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The blur request's listener; BlurBitmapTask reaches the viewer through it.
     */
    public abstract class Presenter implements RequestListener<Bitmap> {
        public final WallpaperListViewer viewer = WallpaperListViewer.this;
    }

    /**
     * Nothing is left to do after a save: FavoriteSaver has already toasted.
     */
    public static final class SaveCompleteCallback implements ResultCallback {
        @Override
        public void onResult(Object result) {
        }
    }

    /**
     * Swallows taps on the preview image so they do not reach the dismissing background.
     */
    public static final class ViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }
}
