/*
 * Forwards any click to a ResultCallback with a null result; a null callback makes the click do
 * nothing.
 */
package app.wallpaper;

import android.view.View;

import callbacks.ResultCallback;

public final class ClickCallbackListener implements View.OnClickListener {
	public final ResultCallback callback;

	public ClickCallbackListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		if (callback != null) callback.onResult(null);
	}
}
