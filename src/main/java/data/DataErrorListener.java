/*
 * The loader pairs this Volley error listener with DataResponseListener: network failures reach
 * the callback as code 1, parse failures there as 2.
 */
package data;

import android.util.Log;

import com.android.volley.VolleyError;

import callbacks.ResultCallback2;
import com.android.volley.Response.ErrorListener;

/**
 * Reports a failed loader request to the callback as error 1.
 */
public final class DataErrorListener implements ErrorListener {
    public final DataLoader loader;
    public final ResultCallback2 callback;

    public DataErrorListener(DataLoader loader, ResultCallback2 callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("tag1", "error while loading data " + error.getMessage());
        // Called for any Volley failure; the message is only logged.
        callback.onError(1);
    }
}
