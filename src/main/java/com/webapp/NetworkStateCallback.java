/*
 * Tracks connectivity for a web fragment. It sets the fragment's connected flag on each change,
 * and when a network appears it reloads the page and the ad.
 */
package com.webapp;

import android.net.ConnectivityManager;
import android.net.Network;

class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    final MainActivity.WebFragment fragment;

    NetworkStateCallback(MainActivity.WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAvailable(Network network) {
        this.fragment.connected = true;
        try {
            // Network callbacks arrive off the main thread, so the reload is posted to the UI
            // thread. If the fragment has no activity, the exception is caught.
            this.fragment.getActivity().runOnUiThread(new NetworkRetryTask(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onLost(Network network) {
        this.fragment.connected = false;
    }
}
