// Stand-in for the UMP consent request task: contacts no server, stores status 1 (not required), calls the success listener.
package z5;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class m1_2 implements Runnable {
    private final n1_2 requester;

    private final ConsentInformation.OnConsentInfoUpdateSuccessListener success;

    public m1_2(n1_2 requester, Activity activity, ConsentRequestParameters params, ConsentInformation.OnConsentInfoUpdateSuccessListener success, ConsentInformation.OnConsentInfoUpdateFailureListener failure) {
        this.requester = requester;
        this.success = success;
    }

    @Override
    public void run() {
        requester.store.b.edit().putInt("consent_status", 1).apply();
        Log.i("UMP", "consent status 1: consent is not required here");
        k0_2.a.post(success::onConsentInfoUpdateSuccess);
    }
}
