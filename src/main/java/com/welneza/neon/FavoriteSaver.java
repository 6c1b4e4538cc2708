/*
 * On success, adds WallpaperListViewer.currentWallpaper to the shared Downloads.items list if no
 * equal entry is there and rewrites the whole list through Downloads.save. It then shows a toast,
 * dismisses the viewer's loading state and notifies the optional callback. On error it only shows
 * a toast and dismisses the loading state.
 */
package com.welneza.neon;

import android.util.Log;
import android.widget.Toast;

import storage.Downloads;

import org.json.JSONArray;
import org.json.JSONObject;

import callbacks.ResultCallback;
import callbacks.ResultCallback2;
import model.Wallpaper;

public final class FavoriteSaver implements ResultCallback2 {
    public FavoriteSaver(WallpaperListViewer wallpaperListViewer, ResultCallback resultCallback) {
        this.viewer = wallpaperListViewer;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        Wallpaper wallpaper = WallpaperListViewer.currentWallpaper;
        Wallpaper existing = null;
        // Loads the list when it has not been loaded yet, before the loop below reads its size.
        if (Downloads.items == null) {
            Downloads.load();
        }

        for (int i = 0; i < Downloads.items.size(); ++i) {
            // Matching uses Wallpaper.equals, so an equal wallpaper is neither added nor saved
            // again.
            if (((Wallpaper) Downloads.items.get(i)).equals(wallpaper)) {
                existing = (Wallpaper) Downloads.items.get(i);
                break;
            }
        }

        if (existing == null) {
            Downloads.items.add(wallpaper);
            try {
                // The whole list is serialized each time. Each entry's stored json string is
                // parsed back into a JSONObject, so the array holds objects rather than quoted
                // strings.
                JSONArray localJSONArray = new JSONArray();
                for (int j = 0; j < Downloads.items.size(); j++) {
                    localJSONArray.put(new JSONObject(((Wallpaper) Downloads.items.get(j)).json));
                }
                String _json = localJSONArray.toString();
                Downloads.save(App.instance, _json);
            } catch (Exception e) {
                Log.e("tag1", "error while saving favs " + e.getMessage());
                e.printStackTrace();
            }
        }
        Toast.makeText(viewer, viewer.getString(R.string.wallpaper_downloaded), Toast.LENGTH_SHORT).show();
        viewer.dismissLoading();
        ResultCallback resultCallback = callback;
        // The callback may be null. It receives null, so it only signals that the save finished.
        if (resultCallback != null) {
            resultCallback.onResult(null);
        }
    }

    @Override
    public void onError(int i) {
        Toast.makeText(viewer, "Faild", Toast.LENGTH_SHORT).show();
        viewer.dismissLoading();
    }

    public final WallpaperListViewer viewer;
    public final ResultCallback callback;
}
