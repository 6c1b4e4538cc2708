// Stand-in for the UMP form config provider (wiring only; never reached here).
package com.google.android.gms.internal.consent_sdk;

public final class FormConfigProvider {
    public FormConfigProvider(FormConfig formConfig) {
    }
}
