package wallpaper;

import android.app.Activity;

public final class ConsentActivityCallback implements o7.c_2 {
    public final ConsentManager consentManager;

    public final Activity activity;

    /**
     * Keeps the manager and the activity together so a callback can reach both.
     */
    public ConsentActivityCallback(ConsentManager consentManager, Activity activity) {
        this.consentManager = consentManager;
        this.activity = activity;
    }

    @Override
    public void a() {
        consentManager.showConsentForm(activity);
    }
}
