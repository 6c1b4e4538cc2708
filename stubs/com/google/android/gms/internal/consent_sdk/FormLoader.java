// Stand-in for the UMP form loader (wiring only; never reached here).
package com.google.android.gms.internal.consent_sdk;

public final class FormLoader {
    public FormLoader(Object application, Provider form, Object a, Object b, DelegateProvider formProvider, Object c) {
    }
}
