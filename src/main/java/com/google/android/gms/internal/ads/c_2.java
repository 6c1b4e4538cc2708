package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Failure listener of the consent info request made in MainActivity.onCreate: logs the error.
 */
public final class c_2 implements o7.g_2 {

    @Override
    public void c(o7.f_2 formError) {
        Log.e("consentForm", "onConsentInfoUpdateFailure " + formError.a + " / " + formError.b);
    }
}
