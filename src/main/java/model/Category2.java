package model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A list of wallpapers, a link to a category (url) or an ad (isAd, url is the link to open).
 */
public class Category2 extends Item {
    public String image;
    public String url;
    public boolean isAd;
    // 1 favorites, 2 downloads (the gallery tabs), 0 otherwise
    public int type;
    public List<Wallpaper> wallpapers;

    public Category2(int id, String title, String image, String url, List<Wallpaper> wallpapers, String iconName) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.url = url;
        this.wallpapers = wallpapers;
        this.iconName = iconName;
    }

    public static Category2 fromJson(JSONObject o) throws JSONException {
        Category2 c = new Category2(o.optInt("id", -1), o.optString("title"), o.optString("image"),
                o.optString("url"), Wallpaper.listFromJson(o.optJSONArray("wallpapers")), o.optString("iconName"));
        c.isAd = o.optBoolean("isAd");
        c.type = o.optInt("type");
        return c;
    }
}
