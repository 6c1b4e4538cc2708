// Stand-in for the UMP memoising provider (wiring only; never reached here): a(p) gives p itself.
package com.google.android.gms.internal.consent_sdk;

public final class MemoizingProvider {
    public static Provider a(Provider provider) {
        return provider;
    }
}
