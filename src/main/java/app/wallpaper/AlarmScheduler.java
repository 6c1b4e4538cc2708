/*
 * Schedules a one-shot wake-up broadcast to AutoWallpaperReciever, set for the stored "minutes"
 * preference from now. The PendingIntent always uses request code 101 with FLAG_UPDATE_CURRENT, so
 * each call reuses the same intent identity and the new alarm replaces any alarm set earlier with
 * it.
 */
package app.wallpaper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.welneza.neon.App;
import com.welneza.neon.AutoWallpaperReciever;

import wallpaper.Prefs;

public final class AlarmScheduler {
	public static void scheduleAlarm(){
		// The stored value is read fresh on every call, so a changed preference takes effect at
		// the next scheduling.
		int min = Prefs.getInt("minutes");

			//minutes to millis;
			long triggerTime = System.currentTimeMillis() + (min * 60 * 1000);

			Intent alarmIntent = new Intent(App.context, AutoWallpaperReciever.class);

			PendingIntent pendingIntent = PendingIntent.getBroadcast(App.context, 101, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);

			AlarmManager alarmManager = (AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE);

			// Where exact alarms are not permitted (SecurityException), an inexact alarm is set
			// instead.
			try {
				{
					// Below API 23 setExact is used directly; from API 23 on, the call is
					// delegated to ExactAlarm.setAllowWhileIdle with the same trigger time and
					// intent.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
						alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);

					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						ExactAlarm.setAllowWhileIdle(alarmManager, triggerTime, pendingIntent);
					}
				}
			} catch (SecurityException e) {
				alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
			}
		Log.e("tag1","notification scheduled after "+min);

	}
}
