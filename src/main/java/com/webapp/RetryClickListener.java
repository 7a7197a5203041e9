package com.webapp;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MainActivity.WebFragment.FragmentWebClient listener;

    RetryClickListener(MainActivity.WebFragment.FragmentWebClient listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.fragment.reloadCurrentPage();
    }
}
