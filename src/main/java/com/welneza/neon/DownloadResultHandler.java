/*
 * Turns the outcome of a FileDownloader run into feedback on a WallpaperListViewer. Both outcomes
 * dismiss the viewer's loading state and show a toast; a failure also hides its loading view and
 * logs an error.
 */
package com.welneza.neon;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

public final class DownloadResultHandler implements FileDownloader.DownloadListener {
    public DownloadResultHandler(WallpaperListViewer wallpaperListViewer) {
        this.viewer = wallpaperListViewer;
    }

    @Override
    public void onDownloadFailed() {
        viewer.loadingView.setVisibility(View.GONE);
        viewer.dismissLoading();
        Toast.makeText(viewer, "Faild", Toast.LENGTH_SHORT).show();
        Log.e("tag5", "error while playing video Failed to download the file.");
    }

    @Override
    public void onDownloadSucceeded() {
        viewer.dismissLoading();
        Toast.makeText(viewer, viewer.getString(R.string.wallpaper_downloaded), Toast.LENGTH_SHORT).show();
    }

    /**
     * Both callbacks reach this viewer's views and context from the main thread, where
     * FileDownloader delivers them.
     */
    public final WallpaperListViewer viewer;
}
