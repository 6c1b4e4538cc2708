/*
 * Opens a timer dialog whose day, hour and minute pickers start from the stored "minutes"
 * preference, then dismisses the dialog that launched it. Its done button hands the pickers,
 * activity, callback and new dialog to TimerSaveClickListener; its dismiss button just closes it.
 */
package app.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.shawnlin.numberpicker.NumberPicker;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

import callbacks.ResultCallback;
import model.Wallpaper;

import java.util.List;

import wallpaper.Prefs;
import wallpaper.ScreenSize;

public final class TimerDialogClickListener implements View.OnClickListener {
	public final Activity activity;

	public final ResultCallback<Integer> callback;

	public final Dialog dialog;

	public TimerDialogClickListener(Activity activity, ResultCallback<Integer> callback, Dialog dialog) {
		this.activity = activity;
		this.callback = callback;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		Activity activity = this.activity;
		ResultCallback<Integer> callback = this.callback;

			Dialog d = new Dialog(activity);


			d.setContentView(R.layout.custom_timer);
			d.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			ViewGroup.LayoutParams lp = d.findViewById(R.id.bg).getLayoutParams();
			// The background's width is set to 80% of ScreenSize.width by changing its existing
			// layout params in place.
			lp.width = (int) (ScreenSize.width * .8d);
			NumberPicker minutePicker = (NumberPicker) d.findViewById(R.id.minute);
			NumberPicker hourPicker = (NumberPicker) d.findViewById(R.id.hour);
			NumberPicker dayPicker = (NumberPicker) d.findViewById(R.id.day);
			int min = Prefs.getInt("minutes");
			// Splits total minutes into days, hours and minutes: 1570 gives 1 day with 130 left,
			// then 2 hours and 10 minutes.
			int day = min / (60 * 24);
			min -= 60 * 24 * day;
			int hour = min / 60;
			min -= 60 * hour;

			minutePicker.setValue(min);
			hourPicker.setValue(hour);
			dayPicker.setValue(day);

			d.findViewById(R.id.dismiss).setOnClickListener(new DismissDialogClickListener(d));
			d.findViewById(R.id.done).setOnClickListener(new TimerSaveClickListener(minutePicker, hourPicker, dayPicker, activity, callback, d));
			d.show();
			d.setCancelable(true);

		// The launching dialog is closed right after the new one is shown, whatever the user later
		// picks.
		dialog.dismiss();
	}
}
