// Stand-in for the UMP internal error: a() turns the message and code into a FormError.
package com.google.android.gms.internal.consent_sdk;

public final class zzi {
    private final String message;

    private final int code;

    public zzi(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public com.google.android.ump.FormError a() {
        return new com.google.android.ump.FormError(code, message);
    }
}
