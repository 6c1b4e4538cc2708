package com.welneza.neon;

import android.app.Dialog;
import android.view.View;

import callbacks.ResultCallback;

/**
 * Applies the current wallpaper to the lock screen (mode 1). Images are downloaded first; videos
 * skip that step because applyWallpaper prompts when the file is missing. The apply runs only
 * after the interstitial callback.
 */
public final class LockscreenClickListener implements View.OnClickListener {
    public final WallpaperListViewer viewer;
    public final Dialog dialog;
    public final String path;

    public LockscreenClickListener(Dialog dialog, WallpaperListViewer viewer, String path) {
        this.viewer = viewer;
        this.dialog = dialog;
        this.path = path;
    }

    public void onClick(View view) {
        dialog.dismiss();
        if (WallpaperListViewer.currentWallpaper.type == 0) {
            WallpaperListViewer.ensureDownloaded(viewer, WallpaperListViewer.currentWallpaper, new ResultCallback() {
                public void onResult(Object obj) {
                    MainActivity.instance.showInterstitial(new ResultCallback() {
                        @Override
                        public void onResult(Object o) {
                            WallpaperListViewer.applyWallpaper(viewer, path, 1);
                        }
                    });
                }
            });
        } else {
            MainActivity.instance.showInterstitial(new ResultCallback() {
                @Override
                public void onResult(Object o) {
                    WallpaperListViewer.applyWallpaper(viewer, path, 1);
                }
            });

        }
    }
}
