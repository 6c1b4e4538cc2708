/*
 * On a wallpaper choice, clears the adapter's selectionListener, finishes the viewer activity,
 * then asks the adapter to open the chosen wallpaper.
 */
package app.wallpaper;

import com.welneza.neon.WallpaperListViewer;

import app.gallery.WallpaperAdapter;
import callbacks.ResultCallback;
import model.Wallpaper;

public final class WallpaperSelectionCallback implements ResultCallback<Wallpaper> {
	public final WallpaperListViewer viewer;
	public final WallpaperAdapter selectionHolder;

	public WallpaperSelectionCallback(WallpaperListViewer viewer, WallpaperAdapter selectionHolder) {
		this.viewer = viewer;
		this.selectionHolder = selectionHolder;
	}

	@Override
	public void onResult(Wallpaper data) {
		WallpaperAdapter selectionHolder = this.selectionHolder;
		// Cleared first, so the adapter no longer holds a selection listener once the viewer is
		// finishing.
		selectionHolder.selectionListener = null;
		viewer.finish();
		// finish() only requests that the activity close, so this call still runs afterwards.
		selectionHolder.openWallpaper(data);
	}
}
