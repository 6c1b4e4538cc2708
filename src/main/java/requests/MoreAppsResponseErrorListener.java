/*
 * Volley error listener for the more-apps request, paired with MorAppsResponseListener, which
 * reports parse failures as 2.
 */
package requests;

import android.util.Log;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import app.model.AppItem;
import callbacks.ResultCallback2;
import com.android.volley.Response.ErrorListener;

/**
 * Reports a failed more-apps request to the listener as error 1.
 */
public final class MoreAppsResponseErrorListener implements ErrorListener {
    public final ResultCallback2<ArrayList<AppItem>> listener;

    public MoreAppsResponseErrorListener(ResultCallback2<ArrayList<AppItem>> listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("tag1", "error while loading more apps " + error.getMessage());
        // Only the message is logged; the listener learns the code 1, not the cause.
        listener.onError(1);
    }
}
