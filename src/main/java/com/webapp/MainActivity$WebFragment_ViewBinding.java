/*
 * Fills the four view fields of MainActivity.WebFragment from its inflated layout and clears them
 * on unbind. The constructor looks each view up by id in the source view and casts it to the
 * field's type; unbind nulls the same fields and drops its target.
 */
package com.webapp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.softsms.R;

public class MainActivity$WebFragment_ViewBinding implements Unbinder {
  private MainActivity.WebFragment target;

  public MainActivity$WebFragment_ViewBinding(MainActivity.WebFragment target, View source) {
    this.target = target;

    // WebFragment.onCreateView creates this binding on its inflated root, so each of these ids
    // must exist in that layout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progressBarLoading, "field 'progressBarLoading'", ProgressBar.class);
    target.progressBarLoadingCenter = Utils.findRequiredViewAsType(source, R.id.progressBarLoadingCenter, "field 'progressBarLoadingCenter'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MainActivity.WebFragment target = this.target;
    // A second unbind throws, so onDestroyView() must run at most once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.webView = null;
    target.progressBarLoading = null;
    target.progressBarLoadingCenter = null;
  }
}
