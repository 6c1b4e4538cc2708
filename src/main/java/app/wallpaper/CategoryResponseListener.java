/*
 * Volley success handler that parses the response body as JSON into a Category2. A category with
 * at least one wallpaper becomes the shared static category and is shown; anything else gives a
 * toast and the no-content view.
 */
package app.wallpaper;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welneza.neon.ActivityCategoryViewer;

import model.Category2;

import org.json.JSONObject;

import com.android.volley.Response.Listener;

public final class CategoryResponseListener implements Listener {
	public final ActivityCategoryViewer categoryViewer;

	public CategoryResponseListener(ActivityCategoryViewer categoryViewer) {
		this.categoryViewer = categoryViewer;
	}

	@Override
	public void onResponse(Object js) {
		// The response arrives as Object and is cast to String, so the request must deliver a
		// String body.
		String jsSt=(String)js;
		Log.e("tag3", "category result :   " + ActivityCategoryViewer.category.title + "   -    " + jsSt);
		Category2 category = null;
		// Any parse exception is logged and leaves category null, which sends control to the
		// failure branch below.
		try {
			category = Category2.fromJson(new JSONObject(jsSt));
		}catch (Exception e){
			Log.e("tag1","error while parseText Ucategory "+e.getMessage());
			e.printStackTrace();
		}

		ActivityCategoryViewer cv = categoryViewer;

		if (category != null && category.wallpapers.size() > 0) {
			// The static field is replaced before showCategory, so later readers see the new data.
			ActivityCategoryViewer.category = category;
			cv.showCategory(category);
		}
		else {
			Toast.makeText(cv, "failed to parse data", Toast.LENGTH_SHORT).show();
			cv.progressBar.setVisibility(View.GONE);
			cv.noContentView.setVisibility(View.VISIBLE);
		}
	}
}
