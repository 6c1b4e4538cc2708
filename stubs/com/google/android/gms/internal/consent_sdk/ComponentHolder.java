// Stand-in for the UMP component holder: b() the consent information, c() the form manager.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class ComponentHolder {
    private final Context context;

    private ComponentHolder(Context context) {
        this.context = context;
    }

    public static ComponentHolder a(Context context) {
        return new ComponentHolder(context.getApplicationContext());
    }

    public ConsentInformationImpl b() {
        return new ConsentInformationImpl(context);
    }

    public FormManager c() {
        return new FormManager();
    }
}
