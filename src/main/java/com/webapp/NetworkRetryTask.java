package com.webapp;

// Reloads the page and the ad once the network is available again.
class NetworkRetryTask implements Runnable {
    final NetworkStateCallback callback;

    NetworkRetryTask(NetworkStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.reloadCurrentPage();
        this.callback.fragment.loadAd();
    }
}
