package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import com.welneza.neon.App;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import model.Wallpaper;

/**
 * The app's list of downloaded wallpapers (R8 moved it into this package): a JSON array of
 * wallpapers in SharedPreferences "magic_wallpaper" under "downloads".
 */
public final class er {
    public static List<Wallpaper> D;

    // loads the list into D and returns it
    public static List<Wallpaper> h() {
        try {
            D = Wallpaper.listFromJson(new JSONArray(App.instance.getSharedPreferences("magic_wallpaper",
                    Context.MODE_PRIVATE).getString("downloads", "[]")));
        } catch (Exception e) {
            Log.e("tag1", "error while reading downloads " + e.getMessage());
            D = new ArrayList<>();
        }
        return D;
    }

    // stores the whole list, given as a JSON array
    public static void l(Context context, String json) {
        context.getSharedPreferences("magic_wallpaper", Context.MODE_PRIVATE).edit()
                .putString("downloads", json).commit();
    }
}
