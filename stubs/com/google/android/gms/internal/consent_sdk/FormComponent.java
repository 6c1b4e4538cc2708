// Stand-in for the UMP form component: u the module, v the form config (wiring only; no form config exists here).
package com.google.android.gms.internal.consent_sdk;

public final class FormComponent {
    public Object u;

    public FormConfig v;
}
