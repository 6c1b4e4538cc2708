package app.wallpaper;

import android.app.AlarmManager;
import android.app.PendingIntent;

/**
 * Sets an exact wake-up alarm that also fires in idle mode.
 */
public final class ExactAlarm {
    public static void setAllowWhileIdle(AlarmManager manager, long time, PendingIntent intent) {
        manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent);
    }
}
