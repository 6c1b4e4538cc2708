/*
 * Publishes itself and its application context in static fields at startup and owns the single
 * DataLoader, so models, loader and storage reach resources and SharedPreferences through
 * App.instance. It also reports usage events with Volley and shows the remove-ads dialog.
 */
package com.welneza.neon;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import data.DataLoader;

public class App extends Application {
    public static App instance;
    public static Context context;

    public DataLoader dataLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before other code runs, since the loader, models and storage read
        // App.instance without a null check.
        instance = this;
        context = getApplicationContext();
        dataLoader = new DataLoader();
    }

    /**
     * Reports a usage event to the server: type 0 downloaded, 1 shown, 2 liked. Errors are only
     * logged.
     */
    public void trackEvent(String id, int type) {
        // With id 42 and type 1, "&&app=com.example.wallpapers.hd&&id=42&&type=1" is appended to
        // the statsApi string.
        String url = getString(R.string.statsApi) + "&&app=com.example.wallpapers.hd&&id=" + id + "&&type=" + type;
        StringRequest request = new StringRequest(url, response -> { },
                error -> Log.e("tag1", "event not sent " + url + " " + error.getMessage()));
        // A new request queue is created for every event.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * There is no billing here: the buy button only says that the purchase is not available.
     */
    public void showRemoveAdsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Remove ads")
                .setMessage("Remove all ads from the app.")
                .setPositiveButton("Buy", (dialog, which) ->
                        Toast.makeText(activity, "Purchase is not available", Toast.LENGTH_SHORT).show())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
