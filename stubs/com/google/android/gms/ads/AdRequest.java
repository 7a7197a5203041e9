// Stand-in for Google Mobile Ads, which no registry here serves: not the real service.
package com.google.android.gms.ads;

/** A request for one ad; it carries nothing here. */
public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
