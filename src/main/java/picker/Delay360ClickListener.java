/*
 * Click handler that reports the fixed value 360 to its callback.
 */
package picker;

import android.view.View;

import com.welneza.neon.DurationHighlighter;

import callbacks.ResultCallback;

public final class Delay360ClickListener implements View.OnClickListener {
	public final ResultCallback callback;

	public Delay360ClickListener(DurationHighlighter callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// Boxed to Integer for the raw ResultCallback.
		callback.onResult(360);
	}
}
