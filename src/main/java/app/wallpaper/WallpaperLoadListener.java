package app.wallpaper;

import com.welneza.neon.WallpaperListViewer;

import callbacks.ResultCallback2;
import model.Category2;

public final class WallpaperLoadListener implements ResultCallback2<Category2> {
	public final WallpaperListViewer viewer;

	public WallpaperLoadListener(WallpaperListViewer viewer) {
		this.viewer = viewer;
	}


	@Override
	public void onError(int code) {

	}

	@Override
	public void onSuccess(Category2 similarData) {
		// Stores the result on the viewer first, then calls loadSimilar; failures are
		// ignored.
		viewer.similarData = similarData;
		WallpaperListViewer.loadSimilar(viewer);
	}
}
