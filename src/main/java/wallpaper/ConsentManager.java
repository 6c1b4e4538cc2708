/*
 * Loads the user-messaging consent form and shows it over an activity when the stored consent
 * status calls for it. showConsentForm must run on the main thread; it builds a form from the
 * current form config and reports to a ConsentLoadSuccessListener or a ConsentLoadFailureListener.
 * The success listener keeps the loaded form in consentForm and reads the consent status from
 * consentInformation. Only for status 2 does it show the form in a full-screen dialog. Dismissal
 * goes to a ConsentDismissListener, which calls showConsentForm again, so loading repeats until
 * the status differs.
 */
package wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.internal.consent_sdk.ComponentHolder;
import com.google.android.gms.internal.consent_sdk.ConsentFormImpl;
import com.google.android.gms.internal.consent_sdk.ConsentInformationImpl;
import com.google.android.gms.internal.consent_sdk.DelegateProvider;
import com.google.android.gms.internal.consent_sdk.FormComponent;
import com.google.android.gms.internal.consent_sdk.FormConfig;
import com.google.android.gms.internal.consent_sdk.FormConfigProvider;
import com.google.android.gms.internal.consent_sdk.FormFactory;
import com.google.android.gms.internal.consent_sdk.FormLifecycleCallbacks;
import com.google.android.gms.internal.consent_sdk.FormLoader;
import com.google.android.gms.internal.consent_sdk.FormManager;
import com.google.android.gms.internal.consent_sdk.FormModule;
import com.google.android.gms.internal.consent_sdk.FormViewProvider;
import com.google.android.gms.internal.consent_sdk.MainThread;
import com.google.android.gms.internal.consent_sdk.MemoizingProvider;
import com.google.android.gms.internal.consent_sdk.NullProvider;
import com.google.android.gms.internal.consent_sdk.Provider;
import com.google.android.gms.internal.consent_sdk.zzi;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {
    /**
     * Must be assigned before any form load succeeds, because the success listener reads it
     * without a null check.
     */
    public ConsentInformationImpl consentInformation;

    /**
     * Null until a load succeeds; after that it holds the most recently loaded form, replaced on
     * every load.
     */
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
            ConsentInformationImpl information = consentManager.consentInformation;
            boolean ready;

            // e is read while holding d's monitor; when it is false the status is taken as 0 and
            // the stored value is not read.
            synchronized (information.d) {
                ready = information.e;
            }
            int consentStatus = !ready ? 0 : information.a.b.getInt("consent_status", 0);
            // Only status 2 leads to showing; any other value, including the 0 used when not
            // ready, ends here with the form kept but unshown.
            if (consentStatus == 2) {
                Log.e("consentForm", "onConsentFormLoadSuccess REQUIRED");
                ConsentForm form = consentManager.consentForm;
                Activity hostActivity = activity;
                ConsentDismissListener dismissListener = new ConsentDismissListener(this);
                ConsentFormImpl formImpl = (ConsentFormImpl) form;
                // getClass() only forces a NullPointerException if the form is null.
                formImpl.getClass();
                Handler mainHandler = MainThread.a;
                // Showing off the main thread throws instead of reporting through the dismiss
                // listener.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new IllegalStateException("Method must be call on main thread.");
                }
                // show the form at most once, in a full-screen translucent dialog
                if (!formImpl.h.compareAndSet(false, true)) {
                    // compareAndSet(false, true) succeeds for the first show only. Later calls
                    // build an error whose message depends on l and pass it to the dismiss
                    // listener, which requests the form again.
                    dismissListener.onConsentFormDismissed(new zzi(!formImpl.l ? "ConsentForm#show can only be invoked once."
                            : "Privacy options form is being loading. Please try again later.", 3).a());
                } else {
                    FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(formImpl, hostActivity);
                    formImpl.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    formImpl.k.set(lifecycleCallbacks);
                    formImpl.b.a = hostActivity;
                    // setCancelable(false) keeps Back and outside touches from dismissing the
                    // dialog.
                    Dialog dialog = new Dialog(hostActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(formImpl.g);
                    dialog.setCancelable(false);
                    Window window = dialog.getWindow();
                    // Without a window the dialog is never shown, and the dismiss listener gets an
                    // error instead.
                    if (window == null) {
                        dismissListener.onConsentFormDismissed(new zzi("Activity with null windows is passed in.", 3).a());
                    } else {
                        // The dialog fills the screen, and its transparent background lets the
                        // form view supply everything visible.
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                        // The dismiss listener is stored in j before show(); the shown dialog is
                        // then kept in f.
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

        /**
         * Failures are only logged and nothing retries, so a failed load ends the show-and-reload
         * chain.
         */
        @Override
        public final void onConsentFormLoadFailure(FormError formError) {

            Log.e("consentForm", "onConsentFormLoadFailure " + formError.errorCode + " / " + formError.message);
        }
    }

    /**
     * Builds and loads a consent form for hostActivity; off the main thread it throws
     * IllegalStateException before any listener runs.
     */
    public final void showConsentForm(Activity hostActivity) {

        ConsentLoadSuccessListener loadListener = new ConsentLoadSuccessListener(this, hostActivity);
        ConsentLoadFailureListener failureListener = new ConsentLoadFailureListener();
        FormManager consentManager = ComponentHolder.a(hostActivity).c();
        consentManager.getClass();
        Handler mainHandler = MainThread.a;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        } else {
            FormConfig formConfig = (FormConfig) consentManager.c.get();
            // Without a form config the failure listener receives the error and no form is built.
            if (formConfig == null) {
                zzi formError = new zzi("No available form can be built.", 3);
                failureListener.onConsentFormLoadFailure(formError.a());
            } else {
                // Each call creates new providers around the current config before loading.
                FormComponent component = (FormComponent) consentManager.a.c();

                component.v = formConfig;
                FormModule module = (FormModule) component.u;
                Provider consentForm = MemoizingProvider.a(new NullProvider(module.c, 0));
                FormConfigProvider configProvider = new FormConfigProvider(formConfig);
                DelegateProvider formProvider = new DelegateProvider();
                FormLoader formLoader = new FormLoader(module.c, consentForm, module.g, module.h, formProvider, module.d);
                FormFactory formFactory = new FormFactory(consentForm, formLoader);
                Provider formView = MemoizingProvider.a(new FormViewProvider(module.c, module.e, consentForm,
                        module.d, configProvider, formFactory));
                // t may be assigned only once; a provider already holding a value throws
                // IllegalStateException.
                if (formProvider.t != null) {
                    throw new IllegalStateException();
                }
                // The form from formProvider.c() is loaded with the two listeners made above,
                // which receive its success or failure.
                formProvider.t = formView;
                ((ConsentFormImpl) formProvider.c()).a(loadListener, failureListener);
            }
        }

    }
}
