// Stand-in for Google Mobile Ads, which no registry here serves: not the real service.
package com.google.android.gms.ads;

/** A banner size. Only the one size the app asks for. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {}
}
