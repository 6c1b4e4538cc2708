/*
 * Converts the day, hour and minute pickers into a total minute count and passes it to the
 * callback, closing the dialog only when the total is nonzero.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.shawnlin.numberpicker.NumberPicker;

import callbacks.ResultCallback;

public final class TimerSaveClickListener implements View.OnClickListener {
	public final NumberPicker minutePicker, hourPicker, dayPicker;
	public final Activity activity;
	public final ResultCallback<Integer> callback;
	public final Dialog dialog;

	public TimerSaveClickListener(NumberPicker minutePicker, NumberPicker hourPicker, NumberPicker dayPicker, Activity activity, ResultCallback<Integer> callback, Dialog d) {
		this.minutePicker = minutePicker;
		this.hourPicker = hourPicker;
		this.dayPicker = dayPicker;
		this.activity = activity;
		this.callback = callback;
		dialog = d;
	}


	@Override
	public void onClick(View v) {
		// Example: 1 day, 2 hours and 10 minutes give 10 + 120 + 1440 = 1570.
		int min = minutePicker.getValue();
		min += hourPicker.getValue() * 60;
		min += dayPicker.getValue() * 24 * 60;
		// A zero total shows a toast and keeps the dialog open, so the callback never receives 0.
		if (min == 0) {
			Toast.makeText(activity, "Please choose a time period", Toast.LENGTH_SHORT).show();
			return;
		}
		callback.onResult(min);
		dialog.dismiss();

	}
}
