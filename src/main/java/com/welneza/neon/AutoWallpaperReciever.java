/*
 * Rotates through the saved images on each alarm. The running flag, the index "cw" and the target
 * screen come from shared Prefs, the advanced index is written back, and AlarmScheduler then arms
 * the next round.
 */
package com.welneza.neon;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.wallpaper.AlarmScheduler;
import app.wallpaper.HomeScreenWallpaper;
import app.wallpaper.LockScreenWallpaper;
import model.Wallpaper;
import wallpaper.GalleryFiles;
import wallpaper.Prefs;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The auto changer's alarm: sets the next saved image on the screens chosen in the timer sheet
 * (Prefs "screen": 0 both, 1 home, 2 lock), then schedules the next round.
 */
public class AutoWallpaperReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Stopped in the meantime.
        if (Prefs.getInt("alarmRuning") != 1) return;
        ArrayList<Wallpaper> list = GalleryFiles.listSavedImages();
        if (!list.isEmpty()) {
            int index = Prefs.getInt("cw");
            // Wraps when the list shrank or the index passed the end: with 3 images and cw 3,
            // image 0 is shown and cw becomes 1.
            if (index >= list.size()) index = 0;
            Prefs.putString("cw", (index + 1) + "");
            String path = list.get(index).imagePath();
            int screen = Prefs.getInt("screen");
            WallpaperManager manager = WallpaperManager.getInstance(context);
            try {
                // Each screen opens its own stream, because a stream that has been read once
                // cannot be read again.
                if (screen != 2) {
                    FileInputStream in = new FileInputStream(path);
                    HomeScreenWallpaper.setStream(manager, in);
                    in.close();
                }
                if (screen != 1) {
                    FileInputStream in = new FileInputStream(path);
                    LockScreenWallpaper.setStream(manager, in);
                    in.close();
                }
            } catch (IOException e) {
                // An error on the home screen also skips the lock screen.
                Log.e("tag1", "auto wallpaper not set " + path + " " + e.getMessage());
            }
        }
        // Also reached when there are no saved images or setting the wallpaper failed.
        AlarmScheduler.scheduleAlarm();
    }
}
