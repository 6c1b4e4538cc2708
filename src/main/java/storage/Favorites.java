/*
 * Loads the favorites list from SharedPreferences into the static items on first use. all() and
 * find() read that list, callers edit it, and save() writes it back. save() joins each wallpaper's
 * stored json, so entries keep the fields they were parsed with.
 */
package storage;

import android.content.Context;
import android.util.Log;

import com.welneza.neon.App;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import model.Wallpaper;

/**
 * The liked wallpapers: a JSON array of wallpapers in SharedPreferences "magic_wallpaper" under
 * "favorites". Callers change items, then save().
 */
public final class Favorites {
    public static List<Wallpaper> items = new ArrayList<>();
    /**
     * Set even when reading failed, so a bad stored string is not read again and items keeps its
     * previous list.
     */
    static boolean loaded;

    public static void init() {
        try {
            items = Wallpaper.listFromJson(new JSONArray(App.instance.getSharedPreferences("magic_wallpaper",
                    Context.MODE_PRIVATE).getString("favorites", "[]")));
        } catch (Exception e) {
            Log.e("tag1", "error while reading favorites " + e.getMessage());
        }
        loaded = true;
    }

    public static List<Wallpaper> all() {
        if (!loaded) {
            init();
        }
        return items;
    }

    // the stored wallpaper equal to w, or null
    public static Wallpaper find(Wallpaper w) {
        for (Wallpaper item : all()) {
            // Matches through Wallpaper.equals, by id or, for id -1, by file name; the first match
            // wins.
            if (item.equals(w)) {
                return item;
            }
        }
        return null;
    }

    public static void save() {
        StringBuilder sb = new StringBuilder("[");
        for (Wallpaper item : items) {
            // With two items whose json is {a} and {b}, this builds "[{a},{b}]". A comma is added
            // only once something follows "[".
            sb.append(sb.length() > 1 ? "," : "").append(item.json);
        }
        // commit() writes synchronously before returning.
        App.instance.getSharedPreferences("magic_wallpaper", Context.MODE_PRIVATE).edit()
                .putString("favorites", sb.append("]").toString()).commit();
    }
}
