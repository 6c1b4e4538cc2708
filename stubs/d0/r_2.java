// Stand-in for androidx.core.app.NotificationCompat.Builder: a() builds a framework Notification from the fields.
package d0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class r_2 {
    private final Context context;
    private final String channelId;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public RemoteViews m;
    public RemoteViews n;
    public final Notification q = new Notification();

    public r_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    // Sets a Notification flag (2 is FLAG_ONGOING_EVENT).
    public void c(int flag) {
        q.flags |= flag;
    }

    public Notification a() {
        Notification notification = new Notification.Builder(context, channelId)
                .setSmallIcon(q.icon)
                .setTicker(q.tickerText)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setCustomContentView(m)
                .setCustomBigContentView(n)
                .build();
        notification.flags |= q.flags;
        return notification;
    }
}
