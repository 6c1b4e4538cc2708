// Stand-in for the UMP delegating provider (wiring only; never reached here): c() asks t.
package com.google.android.gms.internal.consent_sdk;

public final class DelegateProvider implements Provider {
    public Provider t;

    @Override
    public Object c() {
        return t.c();
    }
}
