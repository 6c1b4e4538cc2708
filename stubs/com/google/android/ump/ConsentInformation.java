// Stand-in for the UMP com.google.android.ump.ConsentInformation listeners: onConsentInfoUpdateSuccess() once the consent info is updated (main thread), onConsentInfoUpdateFailure(error) on failure.
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
