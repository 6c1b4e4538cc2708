// Stand-in for the UMP form view provider (wiring only; never reached here): c() gives a form that cannot load.
package com.google.android.gms.internal.consent_sdk;

public final class FormViewProvider implements Provider {
    public FormViewProvider(Object application, Object a, Provider form, Object b, FormConfigProvider config, FormFactory factory) {
    }

    @Override
    public Object c() {
        return new ConsentFormImpl();
    }
}
