// Stand-in for the UMP form factory (wiring only; never reached here).
package com.google.android.gms.internal.consent_sdk;

public final class FormFactory {
    public FormFactory(Provider form, FormLoader loader) {
    }
}
