/*
 * Reacts to the consent form closing by logging whether it closed with an error, then asks the
 * originating load listener's ConsentManager to load the form again for the same activity.
 */
package wallpaper;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentManager.ConsentLoadSuccessListener self;

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError == null)
            Log.e("consentForm", "onConsentFormDismissed no error");
        else {
            Log.e("consentForm", "onConsentFormDismissed with error " + formError.errorCode + "/" + formError.message);
        }
        Log.e("consentForm", "onConsentFormDismissed call loadForm ");
        ConsentManager.ConsentLoadSuccessListener loadCallback = self;
        // The form is shown again only while the stored consent status is 2, so this loop ends
        // once that status changes.
        loadCallback.consentManager.showConsentForm(loadCallback.activity);
    }

    public ConsentDismissListener(ConsentManager.ConsentLoadSuccessListener self) {
        this.self = self;
    }
}
