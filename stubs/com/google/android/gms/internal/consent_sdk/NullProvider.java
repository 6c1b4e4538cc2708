// Stand-in for a UMP provider (wiring only; never reached here): provides nothing.
package com.google.android.gms.internal.consent_sdk;

public final class NullProvider implements Provider {
    public NullProvider(Object module, int id) {
    }

    @Override
    public Object c() {
        return null;
    }
}
