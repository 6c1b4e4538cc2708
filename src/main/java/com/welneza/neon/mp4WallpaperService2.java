/*
 * Live wallpaper service that shows a video file as the wallpaper, silent and looping. Each
 * Mp4Engine2 takes the path from Prefs when it is created, using "wallpaperPrev" for the picker
 * preview and "wallpaper" otherwise. It prepares a MediaPlayer without blocking and gives it the
 * surface in onSurfaceChanged. A "prefChanged" broadcast stores the re-read path in the
 * service-wide currentSource. Releasing the player when the surface or engine is destroyed sets it
 * to null, which later callbacks check before using it.
 */
package com.welneza.neon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

import wallpaper.Prefs;

public class mp4WallpaperService2 extends WallpaperService {

    public final class Mp4Engine2 extends WallpaperService.Engine {
        /**
         * onCreate and onSurfaceCreated set this from isPreview, so onCreate reads "wallpaperPrev"
         * only for the picker's preview.
         */
        public boolean preview = true;
        public MediaPlayer mediaPlayer;


        /**
         * On "prefChanged", picks the key by the engine's current preview flag and writes that
         * path into currentSource; the running player is left as is.
         */
        public final BroadcastReceiver prefReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String w_;
                if (preview) {
                    w_ = Prefs.getString("wallpaperPrev");
                } else {
                    w_ = Prefs.getString("wallpaper");
                }
                mp4WallpaperService2 service = getService();
                if (service.currentSource != w_) {
                    service.currentSource = w_;
                }
            }
        };

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("prefChanged");
            {
                // Paired with the guarded unregisterReceiver in onDestroy.
                registerReceiver(prefReceiver, intentFilter);
            }
            // The picker preview reads "wallpaperPrev", so a choice can be previewed without
            // replacing the saved "wallpaper" path.
            preview = this.isPreview();
            String w_;
            if (preview) {
                w_ = Prefs.getString("wallpaperPrev");
            } else {
                w_ = Prefs.getString("wallpaper");
            }
            currentSource = w_ ;

            // mediaPlayer is null for a fresh engine, so a new player is normally created here.
            if (mediaPlayer!=null) {
                mediaPlayer.stop();
                mediaPlayer.release();

            } else {
                mediaPlayer = new MediaPlayer();
            }

            File fil_ = new File(w_);
            // The existence check is only logged; playback is attempted even when the file is
            // missing.
            Log.e("tag1", "source " + w_ + " " + fil_.exists());
            try {

                // The path is used directly as the data source. Zero volume on both channels mutes
                // the video, and looping restarts it at the end.
                mediaPlayer.setDataSource( w_);
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0f, 0f);
                // prepareAsync returns immediately; WallpaperPreparedListener calls start once the
                // player is prepared.
                mediaPlayer.setOnPreparedListener(new WallpaperPreparedListener());
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                Log.e("tagMp4", "error "+e.getMessage());
                e.printStackTrace();
            }

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Release and null keep a later surface callback from using a freed player.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer=null;
            }
            try {
                // Guarded because unregistering a receiver that is not registered throws
                // IllegalArgumentException.
                unregisterReceiver(prefReceiver);
            } catch (Exception e) {
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder,format, width, height);
            // Skips when the player was already released by onSurfaceDestroyed or onDestroy.
            if (mediaPlayer == null)
                return;

            if (holder.getSurface() != null) {
                // Points video output at the wallpaper surface each time the surface changes.
                mediaPlayer.setSurface(holder.getSurface());
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            preview = this.isPreview();

        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // The player is released when its surface goes away and becomes null.
            if(mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer=null;
            }
        }

        /**
         * Used by the anonymous receiver to write the outer service's currentSource.
         */
        final mp4WallpaperService2 getService() {
            return mp4WallpaperService2.this;
        }
    }

    /**
     * Each call creates a separate engine with its own player and receiver. The system may run
     * several at once, such as a preview and the active wallpaper.
     */
    @Override
    public final Engine onCreateEngine() {
        return new Mp4Engine2();
    }

    /**
     * One value for all engines, overwritten by whichever engine ran onCreate or received
     * "prefChanged" last.
     */
    public String currentSource ="";

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * onStart and onStartCommand only delegate to the superclass, and this service keeps no static
     * reference to itself.
     */
    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        return super.onStartCommand(intent, i, i2);
    }


}
