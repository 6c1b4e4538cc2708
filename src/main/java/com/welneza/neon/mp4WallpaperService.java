/*
 * Live wallpaper service that plays a video file, looping and muted, on the wallpaper surface.
 * Each Mp4Engine reads the file path from Prefs in onCreate, using "wallpaperPrev" for the picker
 * preview and "wallpaper" otherwise. It prepares a MediaPlayer asynchronously and attaches the
 * player to the surface in onSurfaceChanged. A "prefChanged" broadcast updates the service-wide
 * currentSource. The static instance field points at this service from engine creation or start
 * until onDestroy.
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

public class mp4WallpaperService extends WallpaperService {
    /**
     * Set by onCreateEngine, onStart and onStartCommand and cleared in onDestroy, so it is null
     * before the first of those calls and after destruction.
     */
    public static mp4WallpaperService instance;

    public final class Mp4Engine extends WallpaperService.Engine {
        /**
         * Starts true; onCreate and onSurfaceCreated set it from isPreview, so onCreate reads the
         * "wallpaperPrev" key only for the picker's preview.
         */
        public boolean preview = true;
        public MediaPlayer mediaPlayer;


        /**
         * Re-reads the path under the same preview rule as onCreate and stores it in
         * currentSource; it does not touch mediaPlayer.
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
                mp4WallpaperService service = getService();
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
                // Registered on the service context; onDestroy unregisters it.
                registerReceiver(prefReceiver, intentFilter);
            }
            // isPreview decides which preference key supplies the video path below.
            preview = this.isPreview();
            String w_;
            if (preview) {
                w_ = Prefs.getString("wallpaperPrev");
            } else {
                w_ = Prefs.getString("wallpaper");
            }
            currentSource = w_ ;

            // A new engine starts with mediaPlayer null, so the else branch creates the player.
            if (mediaPlayer!=null) {
                mediaPlayer.stop();
                mediaPlayer.release();

            } else {
                mediaPlayer = new MediaPlayer();
            }

            File fil_ = new File(w_);
            // Only logs whether the path exists; setDataSource runs either way.
            Log.e("tag1", "source " + w_ + " " + fil_.exists());
            try {

                // Looping with zero volume plays the video silently and repeatedly. prepareAsync
                // returns at once, and PreviewPreparedListener starts playback when the player is
                // ready.
                mediaPlayer.setDataSource( w_);
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0f, 0f);
                mediaPlayer.setOnPreparedListener(new PreviewPreparedListener());
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                Log.e("tagMp4", "error "+e.getMessage());
                e.printStackTrace();
            }

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Nulling after release makes onSurfaceChanged's null check skip the player.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer=null;
            }
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // the empty catch swallows it.
                unregisterReceiver(prefReceiver);
            } catch (Exception e) {
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder,format, width, height);
            // Both onSurfaceDestroyed and onDestroy null the player, so there may be nothing to
            // attach.
            if (mediaPlayer == null)
                return;

            if (holder.getSurface() != null) {
                // Each surface change hands the current surface to the player, so the video
                // renders onto the wallpaper.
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
            // Releases the player together with the surface it drew to. The player is set to null
            // so later callbacks skip it.
            if(mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer=null;
            }
        }

        /**
         * Lets the anonymous receiver reach the outer service's currentSource.
         */
        final mp4WallpaperService getService() {
            return mp4WallpaperService.this;
        }
    }

    @Override
    public final Engine onCreateEngine() {
        instance = this;
        return new Mp4Engine();
    }

    /**
     * Shared by all engines of this service. It holds the value written by the most recent
     * onCreate or "prefChanged" broadcast.
     */
    public String currentSource ="";

    @Override
    public final void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        instance = this;
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i2) {
        instance = this;
        return super.onStartCommand(intent, i, i2);
    }


}
