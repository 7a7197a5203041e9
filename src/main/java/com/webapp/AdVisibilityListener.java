/*
 * Listens to banner ad events for a web fragment and reveals the ad's container once an ad loads.
 * The closed, failed and opened events only pass through to the base listener.
 */
package com.webapp;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener {
    final MainActivity.WebFragment fragment;
    final RelativeLayout layout;

    AdVisibilityListener(MainActivity.WebFragment fragment, RelativeLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    // Shows the ad container.
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // A null layout is allowed, so an ad can load even when there is no container to reveal.
        if (this.layout != null) {
            this.layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
