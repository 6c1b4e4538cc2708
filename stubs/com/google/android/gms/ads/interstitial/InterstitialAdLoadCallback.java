// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback: onAdFailedToLoad(error) on failure, onAdLoaded(ad) on success.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object ad) {
    }
}
