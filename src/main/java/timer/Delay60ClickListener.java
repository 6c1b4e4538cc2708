/*
 * Click handler that reports the fixed value 60 to its callback.
 */
package timer;

import android.view.View;

import com.welneza.neon.DurationHighlighter;

import callbacks.ResultCallback;

public final class Delay60ClickListener implements View.OnClickListener {
	public final ResultCallback callback;

	public Delay60ClickListener(DurationHighlighter callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// Boxed to Integer for the raw ResultCallback.
		callback.onResult(60);
	}
}
