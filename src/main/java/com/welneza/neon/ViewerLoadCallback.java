package com.welneza.neon;

import callbacks.ResultCallback2;
import wallpaper.GalleryFiles;

/**
 * Downloads the current wallpaper image and then opens the crop dialog on its path. Errors at
 * either step are ignored.
 */
public
final class ViewerLoadCallback implements
ResultCallback2
{public ViewerLoadCallback(WallpaperListViewer wallpaperListViewer) {
	this.viewer = wallpaperListViewer;
}public final WallpaperListViewer viewer;
@Override
public void onSuccess(Object obj) {
	GalleryFiles.downloadImage(WallpaperListViewer.currentWallpaper, new ResultCallback2() {
		@Override
		public void onError(int issdzsdez_) {
		}

		@Override
		public void onSuccess(Object object) {
			// currentWallpaper is read again when the download completes, not captured when it
			// starts.
			viewer.showCropDialog(WallpaperListViewer.currentWallpaper.imagePath(), false);
		}
	});
}
@Override
public void onError(int i) {
}
}
