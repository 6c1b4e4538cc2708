/*
 * Lists and checks saved wallpaper images and saves new ones. listSavedImages turns each entry of
 * the save folder under the app's external pictures directory into a Wallpaper. isDownloaded tests
 * whether a wallpaper's image file exists. downloadImage loads a URL as a bitmap with Glide and
 * hands it to SaveImageTask, reporting the outcome through a ResultCallback2.
 */
package wallpaper;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.util.Executors;
import com.welneza.neon.App;
import com.welneza.neon.R;

import callbacks.ResultCallback2;
import model.Wallpaper;

import java.io.File;
import java.util.ArrayList;

public final class GalleryFiles {

    public static ArrayList listSavedImages() {
        File sdCard = App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String dirNa = App.instance.getString(R.string.save_folder_name);
        File dir = new File(sdCard, dirNa);
        // Every entry counts, subfolders included. A missing or unreadable folder makes list()
        // return null, which gives an empty list.
        String[] list = dir.list();
        ArrayList<Wallpaper> re = new ArrayList<>();
        if (list == null) {
            return re;
        }
        for (int i = 0; i < list.length; i++) {
            // Only the bare file name is known and it is passed twice; the remaining arguments are
            // fixed values.
            Wallpaper info = new Wallpaper(-1, "", list[i], list[i], "", "");
            re.add(info);
        }
        return re;
    }

    public static boolean isDownloaded(Wallpaper wallpaper) {
        File f = new File(wallpaper.imagePath());
        Log.e("tag1", "isDownloaded " + wallpaper.imagePath()+"   "+ f.exists());
        return f.exists();
    }

    // loads the image as a bitmap and saves it once it is ready
    public static void downloadImage(final Wallpaper item, final ResultCallback2 resultCallback) {
        // mkdir creates only the last folder; SaveImageTask later calls mkdirs for any missing
        // parents.
        File f = new File(Wallpaper.getSaveDirectory());
        if (!f.exists())
            f.mkdir();
        RequestBuilder bmp = Glide.with(App.instance).asBitmap();
        bmp.model = item.url;
        bmp.isModelSet = true;
        bmp.addListener(new RequestListener<Bitmap>() {

            @Override
            public final void onResourceReady(Object o) {

                Bitmap bitmap = (Bitmap) o;
                // Save results go to a new SavedImageCallback, which hands them on to
                // resultCallback.
                new SaveImageTask(bitmap, item.imagePath(), new SavedImageCallback(resultCallback));

            }

            @Override
            public final void onLoadFailed(GlideException e) {
                // A failed load reports -1, and nothing is written.
                resultCallback.onError(-1);
            }
        });

        // The target is not read here; the result arrives only through the listener above.
        RequestFutureTarget<Bitmap> target = new RequestFutureTarget<>();
        bmp.into(target, target, bmp, Executors.directExecutor());
    }
}
