// Stand-in for the UMP provider interface: c() gives the provided object.
package com.google.android.gms.internal.consent_sdk;

public interface Provider {
    Object c();
}
