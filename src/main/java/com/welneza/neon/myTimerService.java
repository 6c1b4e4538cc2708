/*
 * Foreground service that cycles the device wallpaper through saved images on a repeating timer.
 * onCreate posts a notification whose close button broadcasts "close", starts the timer with the
 * minute count stored in Prefs "timer", and registers closeReceiver. Each time the timer finishes,
 * it applies the saved image at the index stored under "cw" to the home screen, lock screen or
 * both as Prefs "screen" says, advances the index and restarts itself. closeService, reached
 * through the "close" broadcast or an intent with a "close" extra, leaves the foreground, stops
 * the service and cancels the timer.
 */
package com.welneza.neon;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import app.wallpaper.HomeScreenWallpaper;
import app.wallpaper.LockScreenWallpaper;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import model.Wallpaper;
import wallpaper.GalleryFiles;
import wallpaper.Prefs;

public class myTimerService extends Service {

    /**
     * Passing true to stopForeground also removes the notification. Cancelling and nulling the
     * timer stops further wallpaper changes after the service stops.
     */
    public final void closeService() {
        stopForeground(true);
        stopSelf();
        Toast.makeText(this, getString(R.string.service_closed), Toast.LENGTH_SHORT).show();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public myTimerService() {
        Log.e("default constructor", "default constructor called");
    }

    public CountDownTimer timer;

    /**
     * Any running countdown is cancelled before a new one is created, so at most one timer is
     * active in this service.
     */
    public final void startTimer(final int minutes) {
        Log.e("tag1", "timer set to " + minutes + " minutes");
        if (timer != null){
            timer.cancel();
        }
        // The length is minutes*1000*60 milliseconds in int arithmetic: 60 minutes gives 3,600,000
        // ms, values above 35791 minutes overflow, and 0 makes the countdown finish at once. The
        // one-second tick does nothing.
        timer = new CountDownTimer(((minutes * 1000) * 60), 1000) {

            @Override
            public void onTick(long millisUntitFinished) {
            }

            @Override
            public void onFinish() {
                // An empty list sets no wallpaper, but the timer is still restarted below.
                ArrayList<Wallpaper> localTempList = GalleryFiles.listSavedImages();

                // With a single image, that image is set every time and "cw" is left unchanged.
                if (localTempList.size() == 1) {
                    setWallpaper(localTempList.get(0));
                } else if (localTempList.size() != 0) {
                    // Worked example: 3 images and a stored index of 3 resets to 0, sets image 0
                    // and stores 1 for the next run.
                    int index = Prefs.getInt("cw");
                    if (index >= localTempList.size()) {
                        index = 0;
                    }
                    setWallpaper(localTempList.get(index));
                    index++;
                    Prefs.putString("cw", index + "");
                }
                // Restarts with the minutes captured by this call, so a new Prefs "timer" value
                // does not affect this chain.
                startTimer(minutes);
            }
        };
        timer.start();
    }

    public final void setWallpaper(Wallpaper wallpaper) {
        WallpaperManager m_ = WallpaperManager.getInstance(
                getApplicationContext());
        try {
            // The path is the save directory string concatenated with fileName, so the directory
            // string is expected to end with a separator.
            File file = new File(Wallpaper.getSaveDirectory() + wallpaper.fileName);
            File _file = new File(Wallpaper.getSaveDirectory() + wallpaper.fileName);

            Log.e("tag1", "set wallpaper " + file.getPath() + "  " + file.exists());
            Log.e("tag1", "set wallpaper 2  " + _file.getPath() + "  " + _file.exists());

            FileInputStream fis = new FileInputStream(file);
            // A second stream on the same file is needed because, when both screens are chosen,
            // each setStream call reads its own stream.
            FileInputStream fis2 = new FileInputStream(_file);
            // Prefs "screen" chooses the target: 0 goes through HomeScreenWallpaper, 1 through
            // LockScreenWallpaper and any other value through both. Below API 24 every choice
            // calls WallpaperManager.setStream instead.
            int screen = Prefs.getInt("screen");
            if (screen == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HomeScreenWallpaper.setStream(m_, fis);
                } else {
                    m_.setStream(fis);
                }
            } else if (screen == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LockScreenWallpaper.setStream(m_, fis);
                } else {
                    m_.setStream(fis);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HomeScreenWallpaper.setStream(m_, fis);
                    LockScreenWallpaper.setStream(m_, fis2);
                } else {
                    m_.setStream(fis);
                }
            }
            fis.close();
            fis2.close();
        } catch (IOException e) {
            Log.e("tag1", "error while seting wallpaper");
            e.printStackTrace();
        }
    }

    public static String channelId = "5411";
    public RemoteViews collapsedView;
    public RemoteViews expandedView;
    public Notification notification;

    @Override
    public final IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind to the service; it only runs when started.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        channelId = "" + (int) Math.random() * 1000000;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from API 26.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "default1", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(-65536);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        }
        Log.e("tag1", "service show notification");
        String string = getString(R.string.app_name);
        // Both views use the same layout; each gets the close button's pending intent after the
        // notification is built.
        collapsedView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        expandedView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 the notification is built without a channel, and it opens MainActivity
            // when tapped.
            Intent _intent = new Intent(getApplicationContext(), MainActivity.class);
            _intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            _intent.setAction("Action");
            // setFlags replaces any flags added before it.
            _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent activity_ = PendingIntent.getActivity(this, 0, _intent, 0);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, null);
            // The builder's fields are assigned directly instead of through setters;
            // limitCharSequenceLength truncates overly long text.
            notificationBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(getResources().getString(R.string.app_name));
            notificationBuilder.mNotification.tickerText = NotificationCompat.Builder.limitCharSequenceLength(string);
            notificationBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength("Background recording working");
            notificationBuilder.mContentView = collapsedView;
            notificationBuilder.mBigContentView = expandedView;
            notificationBuilder.mNotification.icon = R.mipmap.ic_launcher;
            notificationBuilder.mContentIntent = activity_;
            notificationBuilder.setFlag(2);
            notification = notificationBuilder.build();
            // The close button sends the "close" broadcast, which closeReceiver turns into a call
            // to closeService.
            PendingIntent activity_2 = PendingIntent.getBroadcast(this, 0, new Intent("close"), 0);
            collapsedView.setOnClickPendingIntent(R.id.close, activity_2);
            expandedView.setOnClickPendingIntent(R.id.close, activity_2);
            // Notification id 1 keeps the service in the foreground until closeService calls
            // stopForeground.
            startForeground(1, notification);
        } else {
            // From API 26 the pending intents carry FLAG_IMMUTABLE, and the builder uses the
            // channel created above.
            PendingIntent activity_ = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(string);
            notificationBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength(string);
            notificationBuilder.mBigContentView = expandedView;
            notificationBuilder.mContentView = collapsedView;
            notificationBuilder.mNotification.icon = R.mipmap.ic_launcher;
            notificationBuilder.mContentIntent = activity_;
            notification = notificationBuilder.build();
            // activity_ is reused to hold the close broadcast.
            activity_ = PendingIntent.getBroadcast(this, 0, new Intent("close"), PendingIntent.FLAG_IMMUTABLE);
            collapsedView.setOnClickPendingIntent(R.id.close, activity_);
            expandedView.setOnClickPendingIntent(R.id.close, activity_);
            startForeground(1, notification);
        }
        // Prefs "timer" gives the interval in minutes; the first wallpaper change comes only after
        // one full interval.
        startTimer(Prefs.getInt("timer"));
        // Several actions are listed, but closeReceiver acts only on "close" and just logs the
        // others.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("play");
        intentFilter.addAction("next");
        intentFilter.addAction("onTop");
        intentFilter.addAction("prev");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("close");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        {
            registerReceiver(closeReceiver, intentFilter);
        }
    }

    public final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action_ = intent.getAction();
            Log.e("tag2", "broadcastReceiver " + action_);
            // Calling equals on the literal keeps a null action from throwing.
            if ("close".equals(action_)) {
                closeService();
            }
        }
    };

    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of onCreate.
        unregisterReceiver(closeReceiver);
    }

    @Override
    public final int onStartCommand(Intent intent, int flag, int startId) {
        // The null check covers a start with a null intent, which the system can deliver when it
        // restarts a sticky service; super's return value controls that restart behavior.
        if (intent != null && intent.hasExtra("close")) {
            closeService();
            Log.e("tag2", "finishing");
        }
        return super.onStartCommand(intent, flag, startId);
    }
}
