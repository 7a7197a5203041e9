/*
 * Click handler that reloads the fragment's current page, reaching the fragment through the given
 * web client.
 */
package com.webapp;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MainActivity.WebFragment.FragmentWebClient client;

    RefreshClickListener(MainActivity.WebFragment.FragmentWebClient client) {
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        this.client.fragment.reloadCurrentPage();
    }
}
