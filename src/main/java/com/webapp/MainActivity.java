/*
 * Runs the app's web screen: the activity supplies toolbar, navigation drawer and options menu,
 * and the nested WebFragment, found or added under the tag webFragment1, owns the WebView, its
 * progress indicators, a banner ad and a network callback. Menu and drawer choices reach the page
 * through openUrl, which hands the address to the fragment's loadUrl; that loads only when
 * NetworkUtils reports a network. FragmentWebClient reports page events back by updating the
 * toolbar title, hiding indicators and showing an error snackbar through the activity. The static
 * refreshMenuItem links the activity's menu to the client's callbacks.
 */
package com.webapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.softsms.R;

public class MainActivity extends BaseActivity {
    /**
     * Static so FragmentWebClient, inside the static WebFragment, can reach it. It holds the item
     * from the most recently inflated menu and is null until the menu is first created and again
     * once the activity is destroyed.
     */
    private static MenuItem refreshMenuItem;
    /**
     * Filled by MainActivity_ViewBinding during BaseActivity.onCreate and nulled in onDestroy;
     * DrawerItemListener reads drawerLayout directly.
     */
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    RelativeLayout layoutContainer;

    /**
     * Replaced in onCreate by the fragment that the saved state restores, when there is one.
     */
    private WebFragment webFragment = new WebFragment();

    /**
     * Used by the options menu and DrawerItemListener; the fragment decides whether to load, and
     * offline it only stops the swipe spinner.
     */
    void openUrl(String url) {
        if (webFragment != null) {
            webFragment.loadUrl(url);
        }
    }

    private void updateTitle(String title, Bitmap favicon) {
        // TextUtils.isEmpty treats null like an empty string, so a page with no title yet, common
        // in onPageStarted, leaves the previous toolbar title in place.
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
    }

    private void handleBackPress() {
        // Close the drawer first, then go back in the web history, and only then ask before exiting
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START, true);
        } else if (!webFragment.goBackIfPossible()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            // With an empty title only the message shows; No just closes the dialog, while Yes
            // also finishes this activity.
            builder.setMessage("Are you sure you want to exit " + AppConfig.appName + " App?");
            builder.setNegativeButton("No", new ExitCancelListener(this));
            builder.setPositiveButton("Yes", new ExitConfirmListener(this));
            builder.show();
        }
    }

    private void reloadPage() {
        if (webFragment != null) {
            webFragment.reloadCurrentPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Launched before the layout so the splash covers the screen while the rest of onCreate
        // and the first page load run underneath; because it sits in onCreate, every recreation,
        // such as after a rotation, starts it again.
        SplashActivity.start(this);

        // The content view has to exist before super.onCreate, since BaseActivity.onCreate binds
        // toolbar, drawerLayout and the other fields from the window; setSupportActionBar right
        // after needs toolbar already bound.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        // The toggle turns the toolbar's navigation icon into the drawer button; syncState matches
        // the icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(new DrawerItemListener(this));
        // After recreation the fragment manager has already restored the fragment under this tag;
        // adopting it instead of adding the field's fresh instance keeps a single WebFragment in
        // the container, and the fresh one is dropped.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("webFragment1");
        if (restored != null) {
            webFragment = (WebFragment) restored;
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.layoutContainer, webFragment, "webFragment1");
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Kept in the static field so the fragment's web client can show the refresh item on load
        // events; it stays null if the menu has no such id.
        refreshMenuItem = menu.findItem(R.id.main_menu_refresh);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Drops the dying activity's menu item before BaseActivity.onDestroy unbinds views; the
        // web client's null checks then skip it.
        refreshMenuItem = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back key presses go through handleBackPress and are reported as handled; other keys
            // keep the default behavior.
            case KeyEvent.KEYCODE_BACK: {
                handleBackPress();
                return true;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognized item performs its action and still reaches super; Menu opens the drawer
        // only when it is closed, and Support and Feedback share contactUrl.
        switch (item.getItemId()) {

            case R.id.main_menu_action_menu2:
                openUrl(AppConfig.sendUrl);
                break;
            case R.id.main_menu_refresh:
                reloadPage();
                break;
            case R.id.main_menu_menu:
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START, true);
                }
                break;
            case R.id.main_menu_home:
                openUrl(AppConfig.homeUrl);
                break;
            case R.id.main_menu_about_us:
                openUrl(AppConfig.aboutUsUrl);
                break;
            case R.id.main_menu_terms_conditions:
                openUrl(AppConfig.termsUrl);
                break;
            case R.id.main_menu_support:
            case R.id.main_menu_feedback:
                openUrl(AppConfig.contactUrl);
                break;
            case R.id.main_menu_website:
                ContactIntents.openWebsite(this);
                break;
            case R.id.main_menu_call:
                ContactIntents.callPhone(this);
                break;
            case R.id.main_menu_email:
                ContactIntents.sendEmail(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Public, static and with an implicit no-argument constructor, as the fragment manager
     * requires to recreate it by class after MainActivity is rebuilt.
     */
    public static class WebFragment extends Fragment {
        private String homeUrl = AppConfig.homeUrl;
        private boolean networkCallbackRegistered = false;
        /**
         * Set on each resume from the active network at that moment; loadUrl does not read it and
         * asks NetworkUtils instead.
         */
        boolean connected = false;
        private View rootView;
        private Unbinder unbinder;
        SwipeRefreshLayout swipeRefreshLayout;
        WebView webView;
        ProgressBar progressBarLoading;
        ProgressBar progressBarLoadingCenter;

        /**
         * One callback object per fragment, so onPause unregisters the same instance that
         * registerNetworkMonitor registered.
         */
        private ConnectivityManager.NetworkCallback networkCallback = new NetworkStateCallback(this);

        /**
         * Registers a callback only when no network is up at that moment and the API level is at
         * least Lollipop. The flag is set only when a callback is registered.
         */
        private void registerNetworkMonitor() {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo net = cm.getActiveNetworkInfo();
            // Example: resumed with Wi-Fi up, connected becomes true and nothing is registered, so
            // onPause has nothing to undo; resumed offline on API 21 or later, the callback is
            // registered and the flag set, and onPause unregisters it.
            if (net != null && net.isConnected()) {
                connected = true;
            } else {
                connected = false;
                // NetworkRequest and registerNetworkCallback exist only from Lollipop on, so older
                // devices only record the flag.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    NetworkRequest request =
                            new NetworkRequest.Builder()
                                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                    .build();
                    cm.registerNetworkCallback(request, networkCallback);
                    networkCallbackRegistered = true;
                }
            }
        }

        /**
         * Private, yet MainActivity.openUrl may call it because a nested class shares private
         * access with its outer class; offline, the current page stays and only the swipe spinner
         * stops.
         */
        private void loadUrl(String url) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                webView.loadUrl(url);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        /**
         * Called from onViewCreated, so each new fragment view gets its own banner; any failure
         * while building or requesting the ad is printed and the page keeps working.
         */
        void loadAd() {
            try {
                // Allows network work on the main thread
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                RelativeLayout adContainerView = rootView.findViewById(R.id.alainyernRLayoutAdMobBannerAds);
                // Create an AdView and set the ad unit ID on it.
                AdView adView = new AdView(getActivity());
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                adContainerView.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdVisibilityListener(this, adContainerView));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Private but called by MainActivity.handleBackPress; at the first history entry it
         * returns false and changes nothing.
         */
        private boolean goBackIfPossible() {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        }

        final void reloadCurrentPage() {
            // getUrl is null before anything has loaded, for example when the first load was
            // skipped offline; TextUtils.isEmpty covers that and the home page is used instead.
            // Both paths go through loadUrl, so the network check applies to reloads too.
            String currentUrl = webView.getUrl();
            if (!TextUtils.isEmpty(currentUrl)) {
                loadUrl(currentUrl);
            } else {
                loadUrl(AppConfig.homeUrl);
            }
        }

        @Override
        public void onDestroyView() {
            // The WebView is destroyed before unbind, because unbind nulls webView and the null
            // check would then skip destroy.
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
            }
            unbinder.unbind();
            super.onDestroyView();
        }

        @Override
        public void onPause() {
            try {
                // Only a callback registered by registerNetworkMonitor is removed; if
                // unregistering throws, the error is printed and the flag stays set.
                if (networkCallbackRegistered) {
                    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        cm.unregisterNetworkCallback(networkCallback);
                    }
                    networkCallbackRegistered = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            // This registration is paired with the unregistration in onPause().
            registerNetworkMonitor();
        }

        @Override
        public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
            rootView = layoutInflater.inflate(R.layout.web_fragment, viewGroup, false);
            ButterKnife.bind(rootView);
            // The returned Unbinder is kept for onDestroyView().
            unbinder = ButterKnife.bind(this, rootView);
            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The pull gesture starts disabled, so the RefreshListener set below does not fire
            // from a swipe until something enables the layout.
            swipeRefreshLayout.setEnabled(false);
            RefreshStyler.apply(getContext(), swipeRefreshLayout);
            swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
            // FragmentWebClient sends each link back through loadUrl and reports load state;
            // ProgressChromeClient below drives the progress bars.
            webView.setWebViewClient(new FragmentWebClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setAppCacheEnabled(true);
            // Cached copies are used only while their cache headers allow; stale ones are fetched
            // again.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.setWebChromeClient(new ProgressChromeClient(this));
            loadUrl(homeUrl);
            loadAd();
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        /**
         * An inner class, so its callbacks read the fragment's view fields directly and assume
         * those views are still bound. Each load event also makes the shared refresh item visible
         * when a menu exists.
         */
        class FragmentWebClient extends WebViewClient {
            final WebFragment fragment = WebFragment.this;

            private FragmentWebClient() {}

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (refreshMenuItem != null) {
                    refreshMenuItem.setVisible(true);
                }
                swipeRefreshLayout.setRefreshing(false);
                progressBarLoadingCenter.setVisibility(View.GONE);
                progressBarLoading.setVisibility(View.GONE);
                // getActivity is null once the fragment is detached, and the cast assumes the host
                // is MainActivity.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).updateTitle(webView.getTitle(), null);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (refreshMenuItem != null) {
                    refreshMenuItem.setVisible(true);
                }
                progressBarLoadingCenter.setVisibility(View.VISIBLE);
                progressBarLoading.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).updateTitle(webView.getTitle(), favicon);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (refreshMenuItem != null) {
                    refreshMenuItem.setVisible(true);
                }
                swipeRefreshLayout.setRefreshing(false);
                progressBarLoadingCenter.setVisibility(View.GONE);
                progressBarLoading.setVisibility(View.GONE);
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showActionSnackbar("Error occurred, reload again", "REFRESH", new RefreshClickListener(this));
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (refreshMenuItem != null) {
                    refreshMenuItem.setVisible(true);
                }
                swipeRefreshLayout.setRefreshing(false);
                progressBarLoadingCenter.setVisibility(View.GONE);
                progressBarLoading.setVisibility(View.GONE);
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showActionSnackbar("Error occurred, reload again", "REFRESH", new ReloadClickListener(this));
                }
            }

            /**
             * The super call cancels the load through the handler, so a page with a certificate
             * error is not shown; the snackbar then offers a retry.
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                if (refreshMenuItem != null) {
                    refreshMenuItem.setVisible(true);
                }
                swipeRefreshLayout.setRefreshing(false);
                progressBarLoadingCenter.setVisibility(View.GONE);
                progressBarLoading.setVisibility(View.GONE);
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showActionSnackbar("Error occurred, reload again", "REFRESH", new RetryClickListener(this));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadUrl(url);
                return true;
            }
        }
    }
}
