package app.wallpaper;

import com.welneza.neon.WallpaperListViewer;

import callbacks.ResultCallback2;

public final class WallpaperRefreshListener implements ResultCallback2<String> {
	public final WallpaperListViewer viewer;

	public WallpaperRefreshListener(WallpaperListViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void onError(int code) {

	}

	@Override
	public void onSuccess(String s) {
		// Ignores the result string; completion alone calls saveVideo for the viewer.
		WallpaperListViewer.saveVideo(viewer);
	}
}
