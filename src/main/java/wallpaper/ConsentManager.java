package wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import com.google.android.gms.internal.consent_sdk.ConsentFormImpl;
import com.google.android.gms.internal.consent_sdk.FormComponent;
import com.google.android.gms.internal.consent_sdk.FormLifecycleCallbacks;
import com.google.android.gms.internal.consent_sdk.FormModule;
import com.google.android.gms.internal.consent_sdk.zzi;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import z5.a1_2;
import z5.b1_2;
import z5.d1_2;
import z5.e1_2;
import z5.h1_2;
import z5.k0_2;
import z5.m_2;
import z5.n_2;
import z5.p_2;
import z5.s_2;
import z5.u_2;
import z5.v_2;
import z5.y_2;

/**
 * Loads a consent form for an activity, and shows it only when the stored consent status is 2.
 */
public final class ConsentManager {
    public h1_2 consentInformation;

    public ConsentForm consentForm;

    public ConsentManager() {
        consentForm = null;
    }

    /**
     * Callback for ConsentForm load success.
     */
    public static final class ConsentLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
        public final ConsentManager consentManager;

        public final Activity activity;

        ConsentLoadSuccessListener(ConsentManager consentManager, Activity activity) {
            this.consentManager = consentManager;
            this.activity = activity;
        }

        @Override
        public final void onConsentFormLoadSuccess(ConsentFormImpl consentForm) {

            consentManager.consentForm = consentForm;
            Log.e("consentForm", "onConsentFormLoadSuccess ");
            h1_2 information = consentManager.consentInformation;
            boolean ready;

            // The ready flag is read under the lock on information.d; until it is set, the status
            // counts as 0 and nothing is shown.
            synchronized (information.d) {
                ready = information.e;
            }
            int consentStatus = !ready ? 0 : information.a.b.getInt("consent_status", 0);
            // Only status 2 shows the form; any other value just keeps the loaded form in
            // consentForm.
            if (consentStatus == 2) {
                Log.e("consentForm", "onConsentFormLoadSuccess REQUIRED");
                ConsentForm form = consentManager.consentForm;
                Activity hostActivity = activity;
                ConsentDismissListener dismissListener = new ConsentDismissListener(this);
                ConsentFormImpl formImpl = (ConsentFormImpl) form;
                formImpl.getClass();
                Handler mainHandler = k0_2.a;
                // Showing must run on the main thread; other threads get IllegalStateException
                // before any state changes.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new IllegalStateException("Method must be call on main thread.");
                }
                // show the form at most once, in a full-screen translucent dialog
                if (!formImpl.h.compareAndSet(false, true)) {
                    // A repeated show does not throw; the error goes to the dismiss listener,
                    // which starts a reload.
                    dismissListener.onConsentFormDismissed(new zzi(!formImpl.l ? "ConsentForm#show can only be invoked once."
                            : "Privacy options form is being loading. Please try again later.", 3).a());
                } else {
                    FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(formImpl, hostActivity);
                    formImpl.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    formImpl.k.set(lifecycleCallbacks);
                    formImpl.b.a = hostActivity;
                    Dialog dialog = new Dialog(hostActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(formImpl.g);
                    // Not cancelable, so the back key cannot close the form dialog.
                    dialog.setCancelable(false);
                    Window window = dialog.getWindow();
                    // getWindow may return null; the error is then sent to the dismiss listener
                    // and no dialog is shown.
                    if (window == null) {
                        dismissListener.onConsentFormDismissed(new zzi("Activity with null windows is passed in.", 3).a());
                    } else {
                        window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
                                android.view.WindowManager.LayoutParams.MATCH_PARENT);
                        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        window.setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                        // The dismiss listener is stored before show(), so it is already set when
                        // the dialog appears.
                        formImpl.j.set(dismissListener);
                        dialog.show();
                        formImpl.f = dialog;
                        formImpl.g.a("UMP_messagePresented", "");
                    }
                }
            }

        }
    }

    /**
     * Callback for ConsentForm load failure.
     */
    public static final class ConsentLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {

        @Override
        public final void onConsentFormLoadFailure(FormError formError) {

            // formError must not be null; reading its fields would throw NullPointerException.
            Log.e("consentForm", "onConsentFormLoadFailure " + formError.errorCode + " / " + formError.message);
        }
    }

    /**
     * Must be called on the main thread; builds a fresh form on each call and reports the result
     * to the two listeners below.
     */
    public final void showConsentForm(Activity hostActivity) {

        ConsentLoadSuccessListener loadListener = new ConsentLoadSuccessListener(this, hostActivity);
        ConsentLoadFailureListener failureListener = new ConsentLoadFailureListener();
        n_2 consentManager = v_2.a(hostActivity).c();
        consentManager.getClass();
        Handler mainHandler = k0_2.a;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        } else {
            p_2 formConfig = (p_2) consentManager.c.get();
            // Without a stored form config, the failure listener gets an error and nothing is
            // loaded.
            if (formConfig == null) {
                zzi formError = new zzi("No available form can be built.", 3);
                failureListener.onConsentFormLoadFailure(formError.a());
            } else {
                FormComponent component = (FormComponent) consentManager.a.c();

                component.v = formConfig;
                FormModule module = (FormModule) component.u;
                e1_2 consentForm = b1_2.a(new u_2(module.c, 0));
                d1_2 configProvider = new d1_2(formConfig);
                a1_2 formProvider = new a1_2();
                y_2 formLoader = new y_2(module.c, consentForm, module.g, module.h, formProvider, module.d);
                s_2 formFactory = new s_2(consentForm, formLoader);
                e1_2 formView = b1_2.a(new m_2(module.c, module.e, consentForm,
                        module.d, configProvider, formFactory));
                // Assigning t a second time throws, so each provider is wired to exactly one form
                // view.
                if (formProvider.t != null) {
                    throw new IllegalStateException();
                }
                formProvider.t = formView;
                ((ConsentFormImpl) formProvider.c()).a(loadListener, failureListener);
            }
        }

    }
}
