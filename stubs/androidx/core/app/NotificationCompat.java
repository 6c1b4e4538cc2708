// Stand-in for androidx.core.app.NotificationCompat: its Builder's build() makes a framework Notification from the fields.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class NotificationCompat {

    public static class Builder {
        private final Context context;
        private final String channelId;
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent mContentIntent;
        public RemoteViews mContentView;
        public RemoteViews mBigContentView;
        public final Notification mNotification = new Notification();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        // Sets a Notification flag (2 is FLAG_ONGOING_EVENT).
        public void setFlag(int flag) {
            // Only sets bits, whereas the library's setFlag takes a boolean and can also clear
            // them.
            mNotification.flags |= flag;
        }

        public Notification build() {
            Notification notification = new Notification.Builder(context, channelId)
                    .setSmallIcon(mNotification.icon)
                    .setTicker(mNotification.tickerText)
                    .setContentTitle(mContentTitle)
                    .setContentText(mContentText)
                    .setContentIntent(mContentIntent)
                    .setCustomContentView(mContentView)
                    .setCustomBigContentView(mBigContentView)
                    .build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }
}
