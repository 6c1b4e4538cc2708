// Stand-in for com.google.android.gms.ads.AdView: an empty banner frame; no ad ever loads, loadAd reports a failure.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private n4.c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(n4.c_2 listener) {
        this.listener = listener;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public void loadAd(AdRequest request) {
        final n4.c_2 target = listener;
        new Handler(Looper.getMainLooper()).post(() -> target.b(new n4.j_2("Ads are not available in this build")));
    }
}
