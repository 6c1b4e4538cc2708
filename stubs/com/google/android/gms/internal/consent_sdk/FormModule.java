// Stand-in for the UMP module: providers for the form (wiring only; never reached here).
package com.google.android.gms.internal.consent_sdk;

public final class FormModule {
    public Object c, d, e, g, h;
}
