/*
 * Parses a section whose "categories" array holds Category2 entries; DataLoader.parse picks this
 * type whenever that key is present.
 */
package model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A section that holds categories instead of wallpapers.
 */
public class Category extends Item {
    public List<Category2> categories = new ArrayList<>();

    public static Category fromJson(JSONObject o) throws JSONException {
        Category c = new Category();
        // A missing id becomes -1, the same default Item uses.
        c.id = o.optInt("id", -1);
        c.title = o.optString("title");
        c.iconName = o.optString("iconName");
        JSONArray a = o.optJSONArray("categories");
        // A missing or non-array "categories" leaves the list empty; an element that is not an
        // object throws JSONException.
        for (int i = 0; a != null && i < a.length(); i++) {
            c.categories.add(Category2.fromJson(a.getJSONObject(i)));
        }
        return c;
    }
}
