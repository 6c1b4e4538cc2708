/*
 * Logs, at error level, each finished media scan's file path and content URI, and does nothing
 * else.
 */
package wallpaper;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class GalleryScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.e("tag1", "scan completed " + path + " " + uri);
    }
}
