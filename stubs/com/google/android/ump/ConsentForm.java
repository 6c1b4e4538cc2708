// Stand-in for the UMP com.google.android.ump.ConsentForm (+ OnConsentFormDismissedListener).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
