/*
 * Wraps dialog.show() in a Runnable, so showing the dialog can be run later, for example when
 * posted to a view or handler.
 */
package app.wallpaper;

import android.app.Dialog;

import com.welneza.neon.WallpaperListViewer;

import model.Wallpaper;

import java.util.List;

public final class DialogShowRunnable implements Runnable {
	public final Dialog dialog;

	public DialogShowRunnable(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.show();
	}
}
