/*
 * Turns a pull-to-refresh gesture into the fragment's reloadCurrentPage, which reloads the current
 * address or the home page.
 */
package com.webapp;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainActivity.WebFragment fragment;

    RefreshListener(MainActivity.WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadCurrentPage();
    }
}
