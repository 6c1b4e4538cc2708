package wallpaper;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Failure listener of the consent info request made in MainActivity.onCreate: logs the error.
 */
public final class ConsentInfoUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        Log.e("consentForm", "onConsentInfoUpdateFailure " + formError.errorCode + " / " + formError.message);
    }
}
