/*
 * On click, passes the static WallpaperListViewer.choiceMinutes to the callback and then dismisses
 * the dialog.
 */
package app.wallpaper;

import android.app.Dialog;
import android.view.View;

import com.welneza.neon.WallpaperListViewer;

import callbacks.ResultCallback;

public final class DefaultDelayClickListener implements View.OnClickListener {

	public final ResultCallback<Integer> callback;

	public final Dialog dialog;

	public DefaultDelayClickListener(ResultCallback<Integer> callback, Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ResultCallback<Integer> callback = this.callback;

		// The callback runs before dismiss; if it throws, the dialog stays open.
		callback.onResult(WallpaperListViewer.choiceMinutes);
		dialog.dismiss();
	}
}
