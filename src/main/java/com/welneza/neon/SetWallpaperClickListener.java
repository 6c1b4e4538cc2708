/*
 * Handles the set-as-wallpaper button, which the bottom sheet shows only for videos. It closes the
 * sheet, downloads an image if one is needed, shows an interstitial and calls applyWallpaper with
 * mode 0.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.view.View;

import callbacks.ResultCallback;

public final class SetWallpaperClickListener implements View.OnClickListener {
    public final WallpaperListViewer viewer;
    public final Dialog dialog;
    public final String path;

    public SetWallpaperClickListener(Dialog dialog, WallpaperListViewer viewer, String path) {
        this.viewer = viewer;
        this.dialog = dialog;
        this.path = path;

    }

    public void onClick(View view) {
        dialog.dismiss();
        // For an image, mode 0 means a single setWallpaperBitmap call with lock false. For a
        // video, applyWallpaper ignores the mode and opens the live wallpaper picker, or the
        // download-first prompt when the video file is missing.
        if (WallpaperListViewer.currentWallpaper.type == 0) {
            WallpaperListViewer.ensureDownloaded(viewer, WallpaperListViewer.currentWallpaper, new ResultCallback() {
                public void onResult(Object obj) {
                    MainActivity.instance.showInterstitial(new ResultCallback() {
                        @Override
                        public void onResult(Object o) {
                            WallpaperListViewer.applyWallpaper(viewer, path, 0);
                        }
                    });

                }
            });
        } else {
            MainActivity.instance.showInterstitial(new ResultCallback() {
                @Override
                public void onResult(Object o) {
                    WallpaperListViewer.applyWallpaper(viewer, path, 0);
                }
            });

        }
    }
}
