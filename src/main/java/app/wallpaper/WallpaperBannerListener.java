package app.wallpaper;

import android.util.Log;
import android.view.View;

import com.welneza.neon.WallpaperListViewer;

/**
 * Logs error.b on failure and leaves adView unchanged; adView becomes visible only in d.
 */
public final class WallpaperBannerListener extends n4.c_2 {
	public final WallpaperListViewer viewer;

	public WallpaperBannerListener(WallpaperListViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void b(n4.j_2 error) {
		Log.e("tag63", "banner faild " + error.b);
	}

	@Override
	public void d() {
		viewer.adView.setVisibility(View.VISIBLE);
		Log.e("tag63", "banner loaded ");
	}
}
