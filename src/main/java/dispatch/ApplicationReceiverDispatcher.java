package dispatch;

import android.content.Context;

/**
 * Keeps the application context of the last download.
 */
public final class ApplicationReceiverDispatcher {
    public static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
