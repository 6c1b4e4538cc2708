package androidx.appcompat.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;

/**
 * Sets an exact wake-up alarm that also fires in idle mode.
 */
public final class i0_2 {
    public static void d(AlarmManager manager, long time, PendingIntent intent) {
        manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent);
    }
}
