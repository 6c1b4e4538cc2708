package data;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welneza.neon.App;
import com.welneza.neon.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResultCallback2;
import model.Category;
import model.Category2;
import model.Item;

/**
 * Loads the main sections once (load) and answers later callers from them. The deep-link and
 * similar-wallpaper requests are built by their callers with DataResponseListener, which parses
 * through parse().
 */
public class DataLoader {
    public boolean isDeepLink;
    // the answer is one Category2 (similar wallpapers) instead of a list of sections
    public boolean downloadAnalization;
    public List<Item> data;
    boolean loading;
    final ArrayList<ResultCallback2<Object>> waiting = new ArrayList<>();

    // hands the result of the main request to every caller waiting for it; after a failure nothing
    // is kept, so the next load asks again
    final ResultCallback2<Object> waitingCallbacks = new ResultCallback2<Object>() {
        @Override
        public void onSuccess(Object result) {
            List<Item> items = (List<Item>) result;
            data = items;
            for (ResultCallback2<Object> callback : done()) {
                callback.onSuccess(items);
            }
        }

        @Override
        public void onError(int code) {
            for (ResultCallback2<Object> callback : done()) {
                callback.onError(code);
            }
        }
    };

    ArrayList<ResultCallback2<Object>> done() {
        loading = false;
        ArrayList<ResultCallback2<Object>> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        return callbacks;
    }

    // a null callback only starts the request (the splash preloads this way)
    public void load(ResultCallback2<Object> callback) {
        if (data != null) {
            if (callback != null) {
                callback.onSuccess(data);
            }
            return;
        }
        if (callback != null) {
            waiting.add(callback);
        }
        if (loading) {
            return;
        }
        loading = true;
        String url = App.instance.getString(R.string.dataApi) + "&&app=com.example.wallpapers.hd";
        Volley.newRequestQueue(App.instance).add(new StringRequest(url,
                new DataResponseListener(this, waitingCallbacks), new DataErrorListener(this, waitingCallbacks)));
    }

    // a JSON array of sections: an object with "categories" is a Category, any other a Category2
    public Object parse(String body) throws JSONException {
        if (downloadAnalization) {
            return Category2.fromJson(new JSONObject(body));
        }
        JSONArray a = new JSONArray(body);
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            items.add(o.has("categories") ? Category.fromJson(o) : Category2.fromJson(o));
        }
        return items;
    }
}
