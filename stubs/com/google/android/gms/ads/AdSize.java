// Stand-in for com.google.android.gms.ads.AdSize: a banner size (no ad uses it here); INVALID is the invalid size, isAnchoredAdaptive marks an anchored adaptive size.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    public boolean isAnchoredAdaptive;

    public AdSize(int width, int height) {
    }
}
