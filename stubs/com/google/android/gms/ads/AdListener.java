// Stand-in for com.google.android.gms.ads.AdListener: onAdFailedToLoad(error) when a load fails, onAdLoaded() when an ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
