package storage;

import android.content.Context;
import android.util.Log;

import com.welneza.neon.App;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import model.Wallpaper;

/**
 * The app's list of downloaded wallpapers: a JSON array of wallpapers in SharedPreferences
 * "magic_wallpaper" under "downloads".
 */
public final class Downloads {
    public static List<Wallpaper> items;

    // loads the list into items and returns it
    public static List<Wallpaper> load() {
        try {
            items = Wallpaper.listFromJson(new JSONArray(App.instance.getSharedPreferences("magic_wallpaper",
                    Context.MODE_PRIVATE).getString("downloads", "[]")));
        } catch (Exception e) {
            Log.e("tag1", "error while reading downloads " + e.getMessage());
            items = new ArrayList<>();
        }
        return items;
    }

    // stores the whole list, given as a JSON array
    public static void save(Context context, String json) {
        context.getSharedPreferences("magic_wallpaper", Context.MODE_PRIVATE).edit()
                .putString("downloads", json).commit();
    }
}
