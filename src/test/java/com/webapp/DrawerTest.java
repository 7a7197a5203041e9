/*
 * Checks each navigation drawer item. Picking an item either loads a page in the fragment's
 * WebView or starts an outside intent, and every pick closes the drawer. The company item is tried
 * against a package manager that gains handlers and a launcher step by step. That shows which
 * intent wins at each stage.
 */
package com.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;

import com.softsms.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

public class DrawerTest extends AppTest {
    /**
     * Opens the drawer, fires the item, and waits for the drawer to close, asserting that it did.
     * It returns the intent the pick started, or null if it started none.
     */
    private Intent choose(int id) {
        openDrawer();
        activity.navigationView.getMenu().performIdentifierAction(id, 0);
        settle();
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void everyItemLoadsItsPageOrStartsItsIntentAndClosesTheDrawer() {
        launch();
        // ids and urls are parallel arrays. For example, ids[4], feedback, and ids[5], contact us,
        // both expect contactUrl.
        int[] ids = {R.id.nav_menu_english, R.id.nav_menu_home, R.id.nav_menu_french,
                R.id.nav_menu_about_us, R.id.nav_menu_feedback, R.id.nav_menu_contact_us,
                R.id.nav_menu_menu1, R.id.nav_menu_menu2, R.id.nav_menu_menu3, R.id.nav_menu_menu4,
                R.id.nav_menu_terms_conditions};
        String[] urls = {AppConfig.baseUrl, AppConfig.homeUrl, AppConfig.siteUrl,
                AppConfig.aboutUsUrl, AppConfig.contactUrl, AppConfig.contactUrl,
                AppConfig.servicesUrl, AppConfig.sendUrl, "https://app.portal.example/pay.html",
                "https://app.portal.example/account.html",
                AppConfig.termsUrl};
        for (int i = 0; i < ids.length; i++) {
            // The page is reset first so that the assertion cannot pass on a URL left over from
            // the previous item.
            fragment.webView.loadUrl("about:blank");
            choose(ids[i]);
            assertEquals(urls[i], web().getLastLoadedUrl());
        }
        // Without an app that takes mailto, the email item starts nothing, so a handler is
        // installed first.
        installHandler(Intent.ACTION_SENDTO, "mailto");
        assertEquals("mailto:" + AppConfig.email, choose(R.id.nav_menu_email_us).getDataString());
        assertEquals("tel:" + AppConfig.phoneNumber, choose(R.id.nav_menu_call_us).getDataString());
        assertEquals(AppConfig.homeUrl, choose(R.id.nav_menu_website).getDataString());
    }

    @Test
    public void companyFallsThroughToTheFirstStepThatStarts() {
        launch();
        // From here on, starting an intent that no installed activity resolves throws instead of
        // being recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        installHandler(Intent.ACTION_VIEW, "https");
        // Only an https handler exists at this point, so the market link cannot start and the web
        // store link is the one started.
        assertEquals("https://play.google.com/store/apps/details?id=com.softclik",
                choose(R.id.nav_menu_company).getDataString());

        installHandler(Intent.ACTION_VIEW, "market");
        // Once a market handler exists, the market link starts ahead of the web link.
        assertEquals("market://details?id=com.softclik", choose(R.id.nav_menu_company).getDataString());

        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName company = new ComponentName("com.softclik", "com.webapp.MainActivity");
        packages.addActivityIfNotPresent(company);
        // With the target package installed but no launcher filter, an explicit intent to its
        // component is started, carrying no action.
        Intent explicit = choose(R.id.nav_menu_company);
        assertEquals(company, explicit.getComponent());
        assertNull(explicit.getAction());

        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(company, launcher);
        // A launcher filter on that component makes a MAIN launch intent win over the explicit
        // one.
        assertEquals(Intent.ACTION_MAIN, choose(R.id.nav_menu_company).getAction());
    }
}
