/*
 * Click listener that reports a fixed 180 minutes, three hours, to its callback. The constructor
 * accepts only a DurationHighlighter, stored as a raw ResultCallback.
 */
package app.wallpaper;

import android.view.View;

import com.welneza.neon.DurationHighlighter;
import com.welneza.neon.WallpaperListViewer;

import callbacks.ResultCallback;
import model.Wallpaper;

import java.util.List;

public final class Delay180ClickListener implements View.OnClickListener {
	public final ResultCallback callback;

	public Delay180ClickListener(DurationHighlighter callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {

		callback.onResult(180);
	}
}
