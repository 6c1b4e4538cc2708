/*
 * On success, downloads the image for WallpaperListViewer.currentWallpaper through GalleryFiles
 * and, once that finishes, opens the viewer's crop dialog on the image path. Errors at either step
 * are ignored.
 */
package com.welneza.neon;

import callbacks.ResultCallback2;
import model.Wallpaper;
import wallpaper.GalleryFiles;

public
final class ViewerLoadCallback implements
ResultCallback2
{public ViewerLoadCallback(WallpaperListViewer wallpaperListViewer) {
	this.viewer = wallpaperListViewer;
}public final WallpaperListViewer viewer;
@Override
public void onSuccess(Object obj) {
	// Captured now, so a later change to the static currentWallpaper does not alter which image is
	// cropped.
	final Wallpaper wallpaper = WallpaperListViewer.currentWallpaper;
	GalleryFiles.downloadImage(wallpaper, new ResultCallback2() {
		@Override
		public void onError(int code) {
		}

		@Override
		public void onSuccess(Object object) {
			// The wallpaper downloaded, even if the viewer has moved to another page since.
			viewer.showCropDialog(wallpaper.imagePath(), false);
		}
	});
}
@Override
public void onError(int i) {
}
}
