// Stand-in for the UMP com.google.android.ump.FormError: errorCode is the code, message the message.
package com.google.android.ump;

public final class FormError {
    public final int errorCode;

    public final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
