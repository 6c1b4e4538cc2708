/*
 * Handles the options sheet's wallpaper button. It closes the sheet, makes sure an image wallpaper
 * is on disk, shows an interstitial and applies the file at path in mode 0, a single
 * setWallpaperBitmap call with lock false.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.view.View;

import callbacks.ResultCallback;

public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperListViewer viewer;
    public final Dialog dialog;
    public final String path;

    public WallpaperClickListener(Dialog dialog, WallpaperListViewer viewer, String path) {
        this.viewer = viewer;
        this.dialog = dialog;
        this.path = path;
    }

    public void onClick(View view) {
        dialog.dismiss();
        // Only images (type 0) pass through ensureDownloaded first. Any other type goes straight
        // to the interstitial, and both paths end in the same applyWallpaper call.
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
