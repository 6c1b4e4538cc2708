/*
 * Volley error handler for a category request: it logs the failure with the shared static
 * category's title, then hides the viewer's progress bar and shows its no-content view.
 */
package app.wallpaper;

import android.util.Log;
import android.view.View;

import com.android.volley.VolleyError;
import com.welneza.neon.ActivityCategoryViewer;

import com.android.volley.Response.ErrorListener;

public final class CategoryErrorListener implements ErrorListener {
	public final ActivityCategoryViewer categoryViewer;

	public CategoryErrorListener(ActivityCategoryViewer categoryViewer) {
		this.categoryViewer = categoryViewer;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The static ActivityCategoryViewer.category is dereferenced here, so it must be non-null
		// or this line throws before the views are updated.
		Log.e("tag3", "category result error :   " + ActivityCategoryViewer.category.title + "   -    " + error.getMessage());
		error.printStackTrace();
		ActivityCategoryViewer cv = categoryViewer;
		cv.progressBar.setVisibility(View.GONE);
		cv.noContentView.setVisibility(View.VISIBLE);
	}
}
