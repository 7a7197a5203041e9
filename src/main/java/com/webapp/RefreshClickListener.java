package com.webapp;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final MainActivity.WebFragment.FragmentWebClient listener;

    RefreshClickListener(MainActivity.WebFragment.FragmentWebClient listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.fragment.reloadCurrentPage();
    }
}
