// Stand-in for the UMP consent request task: contacts no server, stores status 1 (not required), calls the success listener.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class ConsentRequestTask implements Runnable {
    private final ConsentRequester requester;

    private final ConsentInformation.OnConsentInfoUpdateSuccessListener success;

    /**
     * The activity, params and failure listener are dropped, whereas the UMP SDK reports request
     * errors to that failure listener.
     */
    public ConsentRequestTask(ConsentRequester requester, Activity activity, ConsentRequestParameters params, ConsentInformation.OnConsentInfoUpdateSuccessListener success, ConsentInformation.OnConsentInfoUpdateFailureListener failure) {
        this.requester = requester;
        this.success = success;
    }

    @Override
    public void run() {
        requester.store.b.edit().putInt("consent_status", 1).apply();
        Log.i("UMP", "consent status 1: consent is not required here");
        MainThread.a.post(success::onConsentInfoUpdateSuccess);
    }
}
