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
	public void onProgress(int loaded) {

	}

	@Override
	public void onResult(Category2 similarData) {
		// Stores the result on the viewer first, then calls loadSimilar; progress updates are
		// ignored.
		viewer.similarData = similarData;
		WallpaperListViewer.loadSimilar(viewer);
	}
}
