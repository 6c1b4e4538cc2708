/*
 * Reads and writes string values in the private magic_wallpaper preferences, and putString commits
 * each change and broadcasts it as a prefChanged intent. The getters reload the shared prefs field
 * on each call, while putString loads it only when it is still null.
 */
package wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.welneza.neon.App;

public final class Prefs {
    public static SharedPreferences prefs;

    // get int value from pref
    public static int getInt(String key) {
        prefs = App.instance.getSharedPreferences("magic_wallpaper",
                Context.MODE_PRIVATE);
        int re = 0;
        try {
            // Ints are kept as strings. A missing key parses "0", and text that is not a number,
            // or a value stored as another type, lands in the catch and yields 0.
            re = Integer.parseInt(prefs.getString(key, "0"));
        } catch (Exception e) {
        }
        return re;
    }

    // get string value from pref
    public static String getString(String key) {
        prefs = App.instance.getSharedPreferences("magic_wallpaper",
                Context.MODE_PRIVATE);
        String re = "";
        try {
            re = prefs.getString(key, "");
            Log.e("loadPrefStr", key + ":" + re);
        } catch (Exception e) {
        }
        return re;
    }

    // put pref and broadcast the change
    public static void putString(String key, String val) {
        if (prefs == null)
            prefs = App.instance.getSharedPreferences("magic_wallpaper",
                    Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, val);
        // commit() writes before the broadcast, so receivers reading the preferences see the new
        // value; the extra is keyed by the preference key itself.
        edit.commit();
        Log.e("savePref", key + ":" + val);
        Context context = App.instance;
        Intent intent = new Intent("prefChanged");
        intent.putExtra(key, val);
        context.sendBroadcast(intent);

    }

}
