// Stand-in for the UMP main-thread handler holder.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
