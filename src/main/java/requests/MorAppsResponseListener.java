package requests;

import android.util.Log;

import org.json.JSONArray;

import java.util.ArrayList;

import app.model.AppItem;
import callbacks.ResultCallback2;
import com.android.volley.Response.Listener;

/**
 * Parses the more-apps answer (a JSON array of apps) and hands the list on; a body that does not
 * parse is reported as error 2.
 */
public final class MorAppsResponseListener implements Listener {
    public final ResultCallback2<ArrayList<AppItem>> listener;

    public MorAppsResponseListener(ResultCallback2<ArrayList<AppItem>> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        ArrayList<AppItem> apps = new ArrayList<>();
        try {
            JSONArray a = new JSONArray((String) response);
            for (int i = 0; i < a.length(); i++) {
                apps.add(AppItem.fromJson(a.getJSONObject(i)));
            }
        } catch (Exception e) {
            Log.e("tag1", "error while parsing more apps " + e.getMessage());
            listener.onError(2);
            return;
        }
        listener.onSuccess(apps);
    }
}
