/*
 * Exercises MainActivity end to end under Robolectric. It covers start-up, where the splash screen
 * is started and home and a banner are loaded. It also covers recreation, offline start, every
 * toolbar menu action, and the contact fallbacks with their toasts. The rest covers the back-key
 * sequence through drawer, history and exit dialog, and which permission result codes produce
 * toasts. Menu items are fired through the toolbar menu and the main looper is drained after each
 * one, so every assertion sees the finished result.
 */
package com.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.softsms.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    /**
     * Fires a toolbar menu item and returns whatever intent it started, or null.
     */
    private Intent menu(int id) {
        activity.toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchStartsSplashAndLoadsHomeAndBanner() {
        // The first activity MainActivity starts is the splash screen.
        assertEquals(SplashActivity.class.getName(), launch().getComponent().getClassName());
        // The web fragment's view is placed directly inside the activity's layout container.
        assertSame(fragment.getView().getParent(), activity.layoutContainer);
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.toolbar.getNavigationIcon());
        assertEquals(AppConfig.homeUrl, web().getLastLoadedUrl());
        ViewGroup banner = activity.findViewById(R.id.alainyernRLayoutAdMobBannerAds);
        // The banner container's first child is the ad view.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void recreationKeepsOneWebFragmentThatMenusReach() {
        launch();
        // recreate() tears the activity down and rebuilds it from saved state.
        controller.recreate();
        activity = controller.get();
        idle();
        // Exactly one fragment after recreation means the restored fragment was reused rather than
        // a second one added.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // The fragment must be fetched again, because the old reference belongs to the destroyed
        // activity.
        fragment = (MainActivity.WebFragment) activity.getSupportFragmentManager().findFragmentByTag("webFragment1");
        fragment.webView.loadUrl("about:blank");
        menu(R.id.main_menu_home);
        assertEquals(AppConfig.homeUrl, web().getLastLoadedUrl());
    }

    @Test
    public void offlineAtStartLoadsNothing() {
        // A null active network makes the app see itself as offline, so launch loads no page.
        network().setActiveNetworkInfo(null);
        launch();
        assertNull(web().getLastLoadedUrl());
    }

    @Test
    public void optionsMenuLoadsPagesOpensDrawerAndContacts() {
        launch();
        // These are parallel arrays, as in the drawer test, and support and feedback both map to
        // contactUrl.
        int[] ids = {R.id.main_menu_action_menu2, R.id.main_menu_home, R.id.main_menu_about_us,
                R.id.main_menu_terms_conditions, R.id.main_menu_support, R.id.main_menu_feedback};
        String[] urls = {AppConfig.sendUrl, AppConfig.homeUrl, AppConfig.aboutUsUrl,
                AppConfig.termsUrl, AppConfig.contactUrl, AppConfig.contactUrl};
        for (int i = 0; i < ids.length; i++) {
            fragment.webView.loadUrl("about:blank");
            menu(ids[i]);
            assertEquals(urls[i], web().getLastLoadedUrl());
        }
        // Refresh reloads the WebView's current page, here payUrl, and leaves the cache mode at
        // LOAD_DEFAULT.
        web().pushEntryToHistory(AppConfig.payUrl);
        menu(R.id.main_menu_refresh);
        assertEquals(AppConfig.payUrl, web().getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_DEFAULT, fragment.webView.getSettings().getCacheMode());

        menu(R.id.main_menu_menu);
        settle();
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));

        Intent site = menu(R.id.main_menu_website);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(AppConfig.homeUrl, site.getDataString());
        Intent call = menu(R.id.main_menu_call);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + AppConfig.phoneNumber, call.getDataString());
        // Each test starts with a fresh package manager, so the mailto handler must be installed
        // here for the email action to start.
        installHandler(Intent.ACTION_SENDTO, "mailto");
        Intent mail = menu(R.id.main_menu_email);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + AppConfig.email, mail.getDataString());
    }

    @Test
    public void refreshWithNoPageLoadsHome() {
        network().setActiveNetworkInfo(null);
        launch();
        // The network is back but no page was ever loaded, so refresh falls back to the home page.
        network().setActiveNetworkInfo(online);
        menu(R.id.main_menu_refresh);
        assertEquals(AppConfig.homeUrl, web().getLastLoadedUrl());
    }

    @Test
    public void contactActionsToastWhatIsMissing() {
        launch();
        // No mail handler is installed in this test, so nothing starts and a toast says so.
        assertNull(menu(R.id.main_menu_email));
        assertEquals("Please install Email App", ShadowToast.getTextOfLatestToast());
        String phone = AppConfig.phoneNumber;
        String email = AppConfig.email;
        // The fields are static, so the finally block puts them back for later tests.
        AppConfig.phoneNumber = "";
        AppConfig.email = "";
        try {
            assertNull(menu(R.id.main_menu_call));
            assertEquals("No Phone Number", ShadowToast.getTextOfLatestToast());
            // Even with no mail app, an empty address gives "Email not found", so the
            // empty-address check runs before the mail-app check.
            assertNull(menu(R.id.main_menu_email));
            assertEquals("Email not found", ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.phoneNumber = phone;
            AppConfig.email = email;
        }
    }

    private void back() {
        // The key goes straight to onKeyDown, the path the activity's back handling takes here.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void backClosesDrawerThenGoesBackThenAsksBeforeExit() {
        launch();
        openDrawer();
        // With the drawer open, back only closes it and shows no dialog.
        back();
        settle();
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        assertNull(ShadowDialog.getLatestDialog());

        web().pushEntryToHistory(AppConfig.homeUrl);
        web().pushEntryToHistory(AppConfig.termsUrl);
        // Two history entries let the WebView go back, so back calls goBack once and shows no
        // dialog.
        back();
        assertEquals(1, web().getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());

        // With one entry left, back can no longer go back and asks before exiting.
        back();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit WebPortal App?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button only dismisses the dialog; the positive one, a few lines on,
        // finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        back();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionResultsToastForTheirCodesOnly() {
        launch();
        String[] permission = {"android.permission.CALL_PHONE"};
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // Codes 50 to 52 each show a toast, and 53 shows none, so three toasts in all.
        activity.onRequestPermissionsResult(50, permission, new int[] {granted});
        assertEquals("Permission granted.", ShadowToast.getTextOfLatestToast());
        // An empty result array counts as denied.
        activity.onRequestPermissionsResult(51, permission, new int[0]);
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(52, permission, new int[] {denied});
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(53, permission, new int[] {granted});
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
