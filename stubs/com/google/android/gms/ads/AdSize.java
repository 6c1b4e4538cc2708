// Stand-in for com.google.android.gms.ads.AdSize: a banner size (no ad uses it here); k_4 is the invalid size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize k_4 = new AdSize(0, 0);

    public boolean d;

    public AdSize(int width, int height) {
    }
}
