package app.wallpaper;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.welneza.neon.WallpaperListViewer;

/**
 * Logs error.message on failure and leaves adView unchanged; adView becomes visible only in onAdLoaded.
 */
public final class WallpaperBannerListener extends AdListener {
	public final WallpaperListViewer viewer;

	public WallpaperBannerListener(WallpaperListViewer viewer) {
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
