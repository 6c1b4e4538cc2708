package app.wallpaper;

import android.util.Log;
import android.view.View;

import com.welneza.neon.MainActivity;

/**
 * Logs error.b on failure; adView becomes visible only once d runs.
 */
public final class MainBannerListener extends n4.c_2 {
	public final MainActivity viewer;

	public MainBannerListener(MainActivity viewer) {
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
