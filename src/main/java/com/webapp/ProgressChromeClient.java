/*
 * Drives the fragment's loading indicators from the WebView's progress callbacks, reading its
 * bound view fields directly, so it must receive callbacks only while those views are bound.
 */
package com.webapp;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
  final MainActivity.WebFragment fragment;

  ProgressChromeClient(MainActivity.WebFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    // Example: progress 40 shows both bars with the top one at 40; progress 100 hides both and
    // stops a running swipe spinner.
    if (newProgress == 100) {
      fragment.swipeRefreshLayout.setRefreshing(false);
      fragment.progressBarLoadingCenter.setVisibility(View.GONE);
      fragment.progressBarLoading.setVisibility(View.GONE);
    } else {
      fragment.progressBarLoadingCenter.setVisibility(View.VISIBLE);
      fragment.progressBarLoading.setVisibility(View.VISIBLE);
      fragment.progressBarLoading.setProgress(newProgress);
    }
  }
}
