/*
 * Gives a SwipeRefreshLayout's pull-to-refresh spinner three colours taken from the app's colour
 * resources.
 */
package com.webapp;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import com.softsms.R;

/**
 * Colours the swipe spinner with the app's colours.
 */
class RefreshStyler {
    static void apply(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        // Each colour is resolved through ContextCompat from the given context, in the order
        // primary, accent, then primary dark.
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }
}
