// Stand-in for the UMP consent requester: c runs the request task (directly, on the caller's thread).
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;

public final class ConsentRequester {
    public final Executor c = Runnable::run;

    final ConsentInformationImpl.Store store;

    ConsentRequester(ConsentInformationImpl.Store store) {
        this.store = store;
    }
}
