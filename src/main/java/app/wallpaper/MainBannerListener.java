/*
 * AdMob banner listener for MainActivity that logs load results under the tag "tag63".
 */
package app.wallpaper;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.welneza.neon.MainActivity;

/**
 * Logs error.message on failure; adView becomes visible only once onAdLoaded runs.
 */
public final class MainBannerListener extends AdListener {
	public final MainActivity viewer;

	public MainBannerListener(MainActivity viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError error) {
		// A failed load does not touch adView, so it keeps whatever visibility it had.
		Log.e("tag63", "banner faild " + error.message);
	}

	@Override
	public void onAdLoaded() {
		// Runs for each loaded ad; this listener only ever sets the view to VISIBLE and never
		// hides it.
		viewer.adView.setVisibility(View.VISIBLE);
		Log.e("tag63", "banner loaded ");
	}
}
