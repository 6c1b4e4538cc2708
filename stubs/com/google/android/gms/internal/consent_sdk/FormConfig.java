// Stand-in for the UMP form config (none exists here).
package com.google.android.gms.internal.consent_sdk;

public final class FormConfig {
}
