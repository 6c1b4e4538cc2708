// Stand-in for com.google.android.gms.ads.LoadAdError: message is the error message.
package com.google.android.gms.ads;

public final class LoadAdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }
}
