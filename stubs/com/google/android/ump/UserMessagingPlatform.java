// Stand-in for the UMP com.google.android.ump.UserMessagingPlatform form load listeners: onConsentFormLoadSuccess(form), onConsentFormLoadFailure(error).
package com.google.android.ump;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(com.google.android.gms.internal.consent_sdk.ConsentFormImpl consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
