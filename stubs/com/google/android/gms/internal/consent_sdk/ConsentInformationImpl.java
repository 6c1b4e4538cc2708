// Stand-in for the UMP ConsentInformation: the lock d, the requested flag e, the store a, the requester b.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInformationImpl {
    public final Object d = new Object();

    public boolean e;

    public final a_2 a;

    public final ConsentRequester b;

    ConsentInformationImpl(Context context) {
        a = new a_2(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
        b = new ConsentRequester(a);
    }

    public static final class a_2 {
        public final SharedPreferences b;

        a_2(SharedPreferences b) {
            this.b = b;
        }
    }
}
