// Stand-in for the UMP com.google.android.ump.ConsentRequestParameters (+ Builder): carries nothing used here.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public ConsentRequestParameters(Builder builder) {
    }

    public static final class Builder {
        public boolean tagForUnderAgeOfConsent;
    }
}
