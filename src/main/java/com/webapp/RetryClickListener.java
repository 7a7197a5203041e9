/*
 * Retries by reloading the current page of the fragment reached through the stored web client.
 */
package com.webapp;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MainActivity.WebFragment.FragmentWebClient client;

    RetryClickListener(MainActivity.WebFragment.FragmentWebClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        this.client.fragment.reloadCurrentPage();
    }
}
