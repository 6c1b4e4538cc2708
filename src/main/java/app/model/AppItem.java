package app.model;

import org.json.JSONObject;

/**
 * One entry of the more-apps list: icon is a path under R.string.websiteToot, url the link to open.
 */
public class AppItem {
    public String title;
    public String icon;
    public String url;

    public static AppItem fromJson(JSONObject o) {
        AppItem a = new AppItem();
        a.title = o.optString("title");
        a.icon = o.optString("icon");
        a.url = o.optString("url");
        return a;
    }
}
