/*
 * Base for the Robolectric tests. It builds MainActivity through its full start-up, keeps the
 * activity, its web fragment and the controller in fields for subclasses, and drains the paused
 * main looper so posted work has run before assertions. Static helpers reach the shadowed
 * connectivity manager, the fragment's WebView and the package manager. installHandler lets tests
 * make implicit intents resolvable. The network info captured before each test lets tests that go
 * offline bring the same network back.
 */
package com.webapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

/** Starts MainActivity as Android does and reaches into what it shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    MainActivity.WebFragment fragment;
    NetworkInfo online;

    @Before
    public void rememberNetwork() {
        // Captured before any test sets the active network to null, so a test can restore it later
        // with setActiveNetworkInfo(online).
        online = connectivity().getActiveNetworkInfo();
    }

    /** Returns the first activity that MainActivity starts. */
    Intent launch() {
        // setup() runs the whole create, start and resume sequence, so views, fragment and menus
        // exist when it returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (MainActivity.WebFragment) activity.getSupportFragmentManager().findFragmentByTag("webFragment1");
        // Runs tasks queued on the main looper, such as the ad's load callback, before the started
        // intent is read.
        idle();
        // Pops the oldest intent the activity started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static ShadowConnectivityManager network() {
        return shadowOf(connectivity());
    }

    ShadowWebView web() {
        return shadowOf(fragment.webView);
    }

    /** Lets the drawer's animation run to its end. */
    void settle() {
        // Ten rounds of 100 ms move Robolectric's clock about one second in total, and
        // computeScroll steps the drawer's drag animation forward on each round.
        for (int i = 0; i < 10; i++) {
            SystemClock.sleep(100);
            activity.drawerLayout.computeScroll();
            idle();
        }
    }

    void openDrawer() {
        // The false argument opens the drawer at once, without animating.
        activity.drawerLayout.openDrawer(Gravity.START, false);
    }

    /** Lets an app on the device take an intent with this action and scheme. */
    static void installHandler(String action, String scheme) {
        // The package name includes the scheme, so each scheme gets its own handler app.
        ComponentName app = new ComponentName("org.handler." + scheme, "org.handler.Handler");
        IntentFilter filter = new IntentFilter(action);
        // Intents passed to startActivity resolve only against filters that carry the default
        // category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(app);
        packages.addIntentFilterForActivity(app, filter);
    }
}
