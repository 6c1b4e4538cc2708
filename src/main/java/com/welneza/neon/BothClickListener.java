/*
 * Handles the options sheet's both-screens button. It closes the sheet and applies the wallpaper
 * at path in mode 2, which makes ApplyWallpaperTask call setWallpaperBitmap first with lock false
 * and then with lock true.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.view.View;

import callbacks.ResultCallback;

public final class BothClickListener implements View.OnClickListener {
    public final WallpaperListViewer viewer;
    public final Dialog dialog;
    public final String path;

    public BothClickListener(Dialog dialog, WallpaperListViewer viewer, String path) {
        this.viewer = viewer;
        this.dialog = dialog;
        this.path = path;
    }

    public void onClick(View view) {
        dialog.dismiss();
        // The type comes from the shared currentWallpaper at the moment of the click. Type 0 is an
        // image, which must be on disk first, and ensureDownloaded calls back at once if it
        // already is. Other types go straight to the interstitial, and applyWallpaper then checks
        // for the video file itself.
        if (WallpaperListViewer.currentWallpaper.type == 0) {
            WallpaperListViewer.ensureDownloaded(viewer, WallpaperListViewer.currentWallpaper, new ResultCallback() {
                public void onResult(Object obj) {
                    MainActivity.instance.showInterstitial(new ResultCallback() {
                        @Override
                        public void onResult(Object o) {
                            WallpaperListViewer.applyWallpaper(viewer, path, 2);
                        }
                    });

                }
            });
        } else {
            MainActivity.instance.showInterstitial(new ResultCallback() {
                @Override
                public void onResult(Object o) {
                    WallpaperListViewer.applyWallpaper(viewer, path, 2);
                }
            });

        }
    }
}
