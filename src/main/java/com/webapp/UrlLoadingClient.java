/*
 * A WebViewClient that keeps each non-null link inside the same WebView by loading it directly;
 * returning true stops the default handling, including for a null address.
 */
package com.webapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadingClient extends WebViewClient {
  final MainActivity.WebFragment fragment;

  UrlLoadingClient(MainActivity.WebFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
    if (urlNewString != null) {
      view.loadUrl(urlNewString);
    }
    return true;
  }
}
