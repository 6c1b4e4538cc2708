// Stand-in for the Mobile Ads InterstitialAd: no ad ever loads, b(...) reports a failure to the load callback.
package x4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public abstract class a_2 {
    public static void b(Context context, String adUnitId, AdRequest request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.h(new n4.j_2("Ads are not available in this build")));
    }

    public abstract void c(androidx.activity.result.c_2 contentCallback);

    public abstract void e(Activity activity);
}
