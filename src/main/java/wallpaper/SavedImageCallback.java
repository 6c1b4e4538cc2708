package wallpaper;

import callbacks.ResultCallback2;

/**
 * Hands SaveImageTask's result on to whoever started the download in GalleryFiles.
 */
public final class SavedImageCallback implements ResultCallback2 {
    @Override
    public void onSuccess(Object path) {
        GalleryFiles.callback.onSuccess(path);
    }

    @Override
    public void onError(int code) {
        GalleryFiles.callback.onError(code);
    }
}
