/*
 * Ends a video download started by WallpaperFragment.playOrDownload. Both outcomes hide the
 * loading view. Success then calls playVideo on the saved file, which shows the loading view again
 * until playback completes or fails.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.welneza.neon.FileDownloader;

public final class VideoDownloadCallback implements FileDownloader.DownloadListener
{
    public final WallpaperFragment fragment;

    public VideoDownloadCallback(WallpaperFragment wallpaperFragment) {
        fragment = wallpaperFragment;
    }

    @Override
    public final void onDownloadFailed() {
        fragment.loadingView.setVisibility(View.GONE);
        Log.e("tag5","error while playing video Failed to download the file.");
    }

    @Override
    public final void onDownloadSucceeded() {
        fragment.loadingView.setVisibility(View.GONE);
        this.fragment.playVideo();
    }
}
