package wallpaper;

import callbacks.ResultCallback2;

/**
 * Hands SaveImageTask's result on to whoever started the download in GalleryFiles.
 */
public final class SavedImageCallback implements ResultCallback2 {
    @Override
    public void onSuccess(Object path) {
        if (GalleryFiles.callback != null) GalleryFiles.callback.onSuccess(path);
    }

    @Override
    public void onError(int code) {
        if (GalleryFiles.callback != null) GalleryFiles.callback.onError(code);
    }
}
