// Stand-in for the UMP ConsentForm implementation: no form can load here; the show fields only hold state.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormImpl implements ConsentForm {
    public Application a;

    public final Host b = new Host();

    public Dialog f;

    public FormView g;

    public final AtomicBoolean h = new AtomicBoolean();

    public final AtomicReference<Object> j = new AtomicReference<>(), k = new AtomicReference<>();

    public boolean l;

    /**
     * The success listener is never called here, unlike the UMP SDK, which passes it a loaded form
     * when one exists.
     */
    public void a(UserMessagingPlatform.OnConsentFormLoadSuccessListener success, UserMessagingPlatform.OnConsentFormLoadFailureListener failure) {
        failure.onConsentFormLoadFailure(new zzi("No available form can be built.", 3).a());
    }

    public static final class Host {
        public android.app.Activity a;
    }

    public static final class FormView extends View {
        public FormView(Context context) {
            super(context);
        }

        public void a(String event, String args) {
        }
    }
}
