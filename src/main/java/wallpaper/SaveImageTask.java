/*
 * Writes a bitmap as a JPEG file on a background thread, then asks the media scanner to index it.
 * It reports to a ResultCallback2 on the main thread: onSuccess with the path, or onError(-1). The
 * constructor starts the task itself.
 */
package wallpaper;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.util.Log;

import com.welneza.neon.App;

import callbacks.ResultCallback2;
import model.Wallpaper;

import java.io.File;
import java.io.FileOutputStream;

public final class SaveImageTask extends AsyncTask<Object, Object, Object> {

    public ResultCallback2 listener = null;

    public final Bitmap bitmap;

    public final String path;

    public SaveImageTask(Bitmap b, String path, ResultCallback2 listener) {
        this.listener = listener;
        bitmap = b;
        this.path = path;
        // The fields are set before execute(), and doInBackground relies on them; constructing the
        // task starts it.
        execute();
    }

    @Override
    public final void onPostExecute(final Object o) {
        // doInBackground returns a Boolean on every path, so this cast and unboxing hold.
        final boolean saveSuccess = (Boolean)o;
        if (saveSuccess)
        {
            listener.onSuccess(path);
        }
        else
        {
            listener.onError(-1);
        }
    }

    @Override
    public final Object doInBackground(Object... objects) {

        Log.e("tag1", "saving image " + path);
        // Creates both the save folder and the target's own parent folder, which may differ when
        // path points elsewhere.
        File dir = new File(Wallpaper.getSaveDirectory());
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File out = new File(path);
        File outFolder = new File(out.getParent());
        if (!outFolder.exists()) {
            outFolder.mkdirs();
        }
        Log.e("tag1", "saving image " + path + "  at path " + out.getPath());
        try {
            boolean written;
            // The stream is closed also when writing throws.
            try (FileOutputStream fOut = new FileOutputStream(out)) {
                // Quality 100 is the highest JPEG setting.
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
            }
            // A failed encoding leaves no broken file behind.
            if (!written) {
                out.delete();
                return false;
            }
            Log.e("tag1", "scaning gallery");
            // A failed scan is only printed; the file is already written, so the save still counts
            // as a success.
            try {
                MediaScannerConnection.scanFile(App.instance, new String[]{path},
                        null, new GalleryScanListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (Exception e) {
            Log.e("tag1", "exception while saving file " + path + "              " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }
}
