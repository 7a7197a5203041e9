package com.webapp;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final MainActivity.WebFragment.FragmentWebClient listener;

    ReloadClickListener(MainActivity.WebFragment.FragmentWebClient listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        this.listener.fragment.reloadCurrentPage();
    }
}
