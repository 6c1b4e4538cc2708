// Stand-in for the UMP ConsentInformation: the lock d, the requested flag e, the store a, the requester b.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformationImpl {
    public final Object d = new Object();

    public boolean e;

    public final Store a;

    public final ConsentRequester b;

    ConsentInformationImpl(Context context) {
        a = new Store(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
        b = new ConsentRequester(a);
    }

    public static final class Store {
        public final SharedPreferences b;

        Store(SharedPreferences b) {
            this.b = b;
        }
    }
}
