// Stand-in for the UMP form manager: c holds the form config, which is never set here; a the component provider.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class FormManager {
    public final AtomicReference<FormConfig> c = new AtomicReference<>();

    public Provider a;
}
