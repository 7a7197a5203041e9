// Stand-in for Google Mobile Ads, which no registry here serves: not the real service.
package com.google.android.gms.ads;

/** Hears what happens to an AdView's ad. Each callback does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
