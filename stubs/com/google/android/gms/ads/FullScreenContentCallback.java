// Stand-in for com.google.android.gms.ads.FullScreenContentCallback: onAdDismissedFullScreenContent() when the ad is dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
