package app.wallpaper;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.welneza.neon.ActivityCategoryViewer;

/**
 * Logs error.message on failure and leaves adView unchanged; adView becomes visible only in onAdLoaded.
 */
public final class CategoryBannerListener extends AdListener {
	public final ActivityCategoryViewer viewer;

	public CategoryBannerListener(ActivityCategoryViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError error) {
		Log.e("tag63", "banner faild " + error.message);
	}

	@Override
	public void onAdLoaded() {
		viewer.adView.setVisibility(View.VISIBLE);
		Log.e("tag63", "banner loaded ");
	}
}
