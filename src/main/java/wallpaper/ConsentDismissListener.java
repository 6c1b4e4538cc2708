package wallpaper;

import android.util.Log;

public final class ConsentDismissListener implements o7.a_2.a_3 {

    public final ConsentManager.ConsentLoadSuccessListener self;

    @Override
    public final void a(o7.f_2 formError) {
        if (formError == null)
            Log.e("consentForm", "onConsentFormDismissed no error");
        else {
            Log.e("consentForm", "onConsentFormDismissed with error " + formError.a + "/" + formError.b);
        }
        Log.e("consentForm", "onConsentFormDismissed call loadForm ");
        ConsentManager.ConsentLoadSuccessListener loadCallback = self;
        // With or without an error, dismissal asks the manager to load and show the form again for
        // the same activity.
        loadCallback.consentManager.showConsentForm(loadCallback.activity);
    }

    public ConsentDismissListener(ConsentManager.ConsentLoadSuccessListener self) {
        this.self = self;
    }
}
