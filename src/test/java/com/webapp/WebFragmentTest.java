/*
 * Tests the web fragment's WebView callbacks and its side effects. These are link handling online
 * and offline, progress bars and the refresh spinner, and a network callback that reloads home and
 * adds to the banner. Load errors stop the spinner and show a snackbar with a REFRESH action. A
 * page title goes to the toolbar, and swipe-to-refresh reloads the current page. Each test calls
 * the WebViewClient, WebChromeClient or network callback directly and reads the results through
 * the fields AppTest sets.
 */
package com.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.softsms.R;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class WebFragmentTest extends AppTest {
    private static final String PAGE = "http://app.portal.example/page.html";

    private ViewGroup banner() {
        return activity.findViewById(R.id.alainyernRLayoutAdMobBannerAds);
    }

    /**
     * Stopped means the refresh spinner is off and both progress bars are GONE.
     */
    private void assertStopped() {
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        assertEquals(View.GONE, fragment.progressBarLoading.getVisibility());
        assertEquals(View.GONE, fragment.progressBarLoadingCenter.getVisibility());
    }

    @Test
    public void linksLoadInsideOnlyWhenOnlineAndBarsFollowProgress() {
        launch();
        WebViewClient client = web().getWebViewClient();
        // Online, the fragment consumes the link, returning true, and loads it in its own WebView.
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, PAGE));
        assertEquals(PAGE, web().getLastLoadedUrl());
        network().setActiveNetworkInfo(null);
        fragment.swipeRefreshLayout.setRefreshing(true);
        // Offline, the link is still consumed but not loaded, so the last URL stays PAGE, and any
        // running refresh spinner stops.
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, AppConfig.payUrl));
        assertEquals(PAGE, web().getLastLoadedUrl());
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());

        WebChromeClient chrome = web().getWebChromeClient();
        // Below 100, both bars show and the top bar carries the value.
        chrome.onProgressChanged(fragment.webView, 99);
        assertEquals(View.VISIBLE, fragment.progressBarLoading.getVisibility());
        assertEquals(View.VISIBLE, fragment.progressBarLoadingCenter.getVisibility());
        assertEquals(99, fragment.progressBarLoading.getProgress());
        fragment.swipeRefreshLayout.setRefreshing(true);
        // Reaching 100 hides both bars and stops a refresh that is still spinning.
        chrome.onProgressChanged(fragment.webView, 100);
        assertStopped();
    }

    @Test
    public void networkMonitorReloadsWhenANetworkComes() {
        network().setActiveNetworkInfo(null);
        launch();
        // Launching registers exactly one network callback, even while offline.
        assertEquals(1, network().getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback callback = network().getNetworkCallbacks().iterator().next();
        network().setActiveNetworkInfo(online);
        // A network arriving marks the fragment connected and loads home. It also gives the banner
        // a second child.
        callback.onAvailable(connectivity().getActiveNetwork());
        assertTrue(fragment.connected);
        assertEquals(AppConfig.homeUrl, web().getLastLoadedUrl());
        assertEquals(2, banner().getChildCount());
        callback.onLost(connectivity().getActiveNetwork());
        assertFalse(fragment.connected);
        // Pausing unregisters the callback.
        controller.pause();
        assertTrue(network().getNetworkCallbacks().isEmpty());
    }

    /**
     * Runs a load error while the spinner turns, then checks that it stopped and that the
     * snackbar's REFRESH reloads the current page.
     */
    private void assertErrorOffersRefresh(Runnable error) {
        fragment.swipeRefreshLayout.setRefreshing(true);
        error.run();
        assertStopped();
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The snackbar is added as the last child of the activity's content view, which is why
        // idle() runs first.
        View snackbar = content.getChildAt(content.getChildCount() - 1);
        TextView text = snackbar.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Error occurred, reload again", text.getText().toString());
        TextView action = snackbar.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("REFRESH", action.getText().toString());
        // The page is reset and PAGE is pushed, so the click has to reload the current page for
        // the final assertion to hold.
        fragment.webView.loadUrl("about:blank");
        web().pushEntryToHistory(PAGE);
        action.performClick();
        assertEquals(PAGE, web().getLastLoadedUrl());
    }

    @Test
    public void loadErrorsStopTheSpinnerAndOfferRefreshAndPagesNameTheToolbar() {
        launch();
        WebViewClient client = web().getWebViewClient();
        // Every call on this request returns false, so only its boolean methods can be called
        // without a ClassCastException.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false);
        assertErrorOffersRefresh(() -> client.onReceivedError(fragment.webView, request, null));
        assertErrorOffersRefresh(() -> client.onReceivedHttpError(fragment.webView, request, null));
        assertErrorOffersRefresh(() -> client.onReceivedSslError(
                fragment.webView, Shadow.newInstanceOf(SslErrorHandler.class), null));

        client.onPageFinished(fragment.webView, PAGE);
        // When a page finishes, the WebView's title becomes the toolbar title.
        assertEquals(fragment.webView.getTitle(), activity.toolbar.getTitle().toString());
    }

    @Test
    public void bannerIsASmartBannerShownOnceLoaded() {
        launch();
        AdView ad = (AdView) banner().getChildAt(0);
        assertSame(AdSize.SMART_BANNER, ad.getAdSize());
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", ad.getAdUnitId());
        // The banner is visible because launch's idle() ran the queued onAdLoaded callback.
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void swipeRefreshReloadsTheCurrentPage() throws Exception {
        launch();
        // The refresh listener is private to SwipeRefreshLayout, so reflection reads it and calls
        // it as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        web().pushEntryToHistory(PAGE);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.swipeRefreshLayout)).onRefresh();
        assertEquals(PAGE, web().getLastLoadedUrl());
    }
}
