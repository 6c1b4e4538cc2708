package wallpaper;

import callbacks.ResultCallback2;

/**
 * Hands SaveImageTask's result on to whoever started that download in GalleryFiles.
 */
public final class SavedImageCallback implements ResultCallback2 {
    public final ResultCallback2 callback;

    public SavedImageCallback(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object path) {
        callback.onSuccess(path);
    }

    @Override
    public void onError(int code) {
        callback.onError(code);
    }
}
