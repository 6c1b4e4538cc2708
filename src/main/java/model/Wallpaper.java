package model;

import android.os.Environment;

import com.welneza.neon.App;
import com.welneza.neon.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One wallpaper: an image (type 0) or a video (type 1). url is always an image (a video's preview);
 * videoUrl is the video. The image is stored as getSaveDirectory() + fileName, the video as videoFile().
 */
public class Wallpaper {
    public int id;
    public String title;
    public String url;
    public String thumbnail;
    public String videoUrl;
    public int type;
    public int rank;
    // this wallpaper as one JSON object, as stored in the favorites and downloads lists
    public String json;
    public String fileName;

    public Wallpaper(int id, String title, String url, String fileName, String thumbnail, String videoUrl) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.fileName = fileName;
        this.thumbnail = thumbnail;
        this.videoUrl = videoUrl;
        Map<String, Object> m = new HashMap<>();
        m.put("id", id);
        m.put("title", title);
        m.put("url", url);
        m.put("fileName", fileName);
        m.put("thumbnail", thumbnail);
        m.put("videoUrl", videoUrl);
        json = new JSONObject(m).toString();
    }

    public static Wallpaper fromJson(JSONObject o) {
        int id = o.optInt("id", -1);
        int type = o.optInt("type");
        Wallpaper w = new Wallpaper(id, o.optString("title"), o.optString("url"),
                o.optString("fileName", id + (type == 0 ? ".jpg" : ".mp4")), o.optString("thumbnail"), o.optString("videoUrl"));
        w.type = type;
        w.rank = o.optInt("rank");
        w.json = o.toString();
        return w;
    }

    public static ArrayList<Wallpaper> listFromJson(JSONArray a) throws JSONException {
        ArrayList<Wallpaper> list = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            list.add(fromJson(a.getJSONObject(i)));
        }
        return list;
    }

    // the folder saved images go to; ends with "/"
    public static String getSaveDirectory() {
        return App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/"
                + App.instance.getString(R.string.save_folder_name) + "/";
    }

    public String imagePath() {
        return getSaveDirectory() + fileName;
    }

    public File videoFile() {
        return new File(App.instance.getExternalFilesDir(Environment.DIRECTORY_MOVIES), fileName);
    }

    // the same wallpaper: the same id, or for saved files (id -1) the same file
    @Override
    public boolean equals(Object o) {
        return o instanceof Wallpaper && ((Wallpaper) o).id == id
                && (id != -1 || fileName.equals(((Wallpaper) o).fileName));
    }

    @Override
    public int hashCode() {
        return id != -1 ? id : fileName.hashCode();
    }
}
