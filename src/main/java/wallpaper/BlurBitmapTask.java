/*
 * Blurs a bitmap on a background thread and cross-fades the result into whichever of the viewer's
 * two blur views is hidden. The constructor starts the task itself. doInBackground produces the
 * blurred bitmap. onPostExecute, on the main thread, swaps it in and flips the viewer's
 * shownBlurView flag so successive results alternate between the two views.
 */
package wallpaper;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.welneza.neon.ItemCallbackAdapter;
import com.welneza.neon.WallpaperListViewer;

import callbacks.ItemCallback;

public final class BlurBitmapTask extends AsyncTask<Object, Object, Object> {

    public ItemCallback listener = null;

    public final Bitmap sourceBitmap;

    public final int radius;

    public final float scale;

    public boolean cancelled = false;

    public BlurBitmapTask(Bitmap sourceBitmap, ItemCallbackAdapter listener) {
        this.listener = listener;
        this.sourceBitmap = sourceBitmap;
        radius = 10;
        scale = 0.15f;
        // Constructing the task starts it, after all fields are set; callers must not call
        // execute() again, since an AsyncTask can run only once.
        execute();
    }

    @Override
    public final void onPostExecute(final Object o) {
        // Setting cancelled skips only the display step; the blur still runs.
        if (!cancelled) {
            // listener must be an ItemCallbackAdapter or this cast throws.
            WallpaperListViewer viewer = ((ItemCallbackAdapter) listener).viewerPresenter.viewer;
            Bitmap blurredBitmap = (Bitmap) o;
            // cross-fade between the two background views
            if (viewer.shownBlurView == 0) {
                viewer.firstBlurView.setImageBitmap(blurredBitmap);
                viewer.firstBlurView.clearAnimation();
                viewer.firstBlurView.animate().alpha(1.0F).setDuration(500L).start();
                viewer.secondBlurView.clearAnimation();
                viewer.shownBlurView = 1;
                viewer.secondBlurView.animate().alpha(0.0F).setDuration(500L).start();
            } else {
                viewer.secondBlurView.setImageBitmap(blurredBitmap);
                viewer.secondBlurView.clearAnimation();
                viewer.secondBlurView.animate().alpha(1.0F).setDuration(500L).start();
                viewer.shownBlurView = 0;
                viewer.firstBlurView.clearAnimation();
                viewer.firstBlurView.animate().alpha(0.0F).setDuration(500L).start();
            }
        }
    }

    @Override
    public final Object doInBackground(Object... objects) {
        Bitmap blurredBmp = null;
        try {
            blurredBmp = BlurUtil.blur(sourceBitmap, scale, radius);
        }
        catch (Exception e) {}
        return blurredBmp;
    }
}
