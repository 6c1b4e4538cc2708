// Stand-in for the UMP main-thread handler holder.
package z5;

import android.os.Handler;
import android.os.Looper;

public final class k0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
