/*
 * On a successful consent-information update, asks the stored ConsentManager to load and show the
 * consent form on the Activity captured at construction.
 */
package wallpaper;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

public final class ConsentActivityCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentManager consentManager;

    public final Activity activity;

    public ConsentActivityCallback(ConsentManager consentManager, Activity activity) {
        this.consentManager = consentManager;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        consentManager.showConsentForm(activity);
    }
}
