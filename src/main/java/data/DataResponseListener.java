package data;

import android.util.Log;

import callbacks.ResultCallback2;
import com.android.volley.Response.Listener;

/**
 * Parses a loader's answer through the loader and hands the result to the callback; a body that
 * does not parse is reported as error 2.
 */
public final class DataResponseListener implements Listener {
    public final DataLoader loader;
    public final ResultCallback2 callback;

    public DataResponseListener(DataLoader loader, ResultCallback2 callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        Object result;
        try {
            result = loader.parse((String) response);
        } catch (Exception e) {
            Log.e("tag1", "error while parsing data " + e.getMessage());
            callback.onError(2);
            return;
        }
        callback.onSuccess(result);
    }
}
