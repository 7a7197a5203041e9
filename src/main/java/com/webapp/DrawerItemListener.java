/*
 * Handles taps in MainActivity's navigation drawer. Each known item first closes the drawer, then
 * loads an AppConfig address into the web fragment through MainActivity.openUrl, hands off to a
 * ContactIntents helper, or, for the company item, tries a chain of intents that open another app.
 * It reads the activity's drawerLayout, so it may only receive taps after MainActivity's views are
 * bound. Every branch returns false.
 */
package com.webapp;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.Gravity;
import android.view.MenuItem;

import com.softsms.R;

class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Used for openUrl, startActivity and drawerLayout.
     */
    final MainActivity activity;

    DrawerItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_menu_english: {
                closeMenus();
                activity.openUrl(AppConfig.baseUrl);
                // Returning false tells NavigationView not to mark the tapped item as selected, so
                // no drawer entry stays highlighted.
                return false;
            }
            case R.id.nav_menu_home: {
                closeMenus();
                activity.openUrl(AppConfig.homeUrl);
                return false;
            }
            case R.id.nav_menu_french: {
                closeMenus();
                activity.openUrl(AppConfig.siteUrl);
                return false;
            }
            case R.id.nav_menu_company: {
                closeMenus();
                // Try the installed app, then its main activity, then the store, then the website
                 try {
                     // getLaunchIntentForPackage gives null when the package is absent or has no
                     // launcher entry; starting that null intent fails, which hands control to the
                     // next fallback.
                     Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.softclik");
                     activity.startActivity(launchIntent);
                     return false;
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        Intent i = new Intent();
                        i.setPackage("com.softclik");
                        // An explicit component in that package; if the app is not installed,
                        // startActivity throws ActivityNotFoundException and the store link is
                        // tried.
                        i.setClassName("com.softclik","com.webapp.MainActivity");
                        activity.startActivity(i);
                        return false;
                    } catch (Exception ex) {
                        try {
                            ex.printStackTrace();
                            // The market scheme needs an installed store app; without one, the
                            // https page of the same listing is tried in a browser.
                            Uri uri = Uri.parse("market://details?id=com.softclik");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                            return false;
                        } catch (Exception exc){
                            // This outer try guards the last fallback, which runs inside the inner
                            // catch and would otherwise let its exception escape the listener.
                            // Every path of this case returns, so control never falls into the
                            // next case.
                            try {
                                exc.printStackTrace();
                                try {
                                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.softclik");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    activity.startActivity(intent);
                                    return false;
                                } catch (Exception exce){
                                    exce.printStackTrace();
                                    // Last fallback, which opens AppConfig.domain over https. If
                                    // this fails too, the error is logged and nothing opens.
                                    Uri uri = Uri.parse("https://" + AppConfig.domain);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    activity.startActivity(intent);
                                    return false;
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                return false;
                            }
                        }
                    }
                }
            }
            case R.id.nav_menu_about_us: {
                closeMenus();
                activity.openUrl(AppConfig.aboutUsUrl);
                return false;
            }
            // Feedback and Contact Us share this block and open the same contactUrl.
            case R.id.nav_menu_feedback:
            case R.id.nav_menu_contact_us: {
                closeMenus();
                activity.openUrl(AppConfig.contactUrl);
                return false;
            }
            case R.id.nav_menu_email_us: {
                closeMenus();
                ContactIntents.sendEmail(activity);
                return false;
            }
            case R.id.nav_menu_call_us: {
                closeMenus();
                ContactIntents.callPhone(activity);
                return false;
            }
            case R.id.nav_menu_website: {
                closeMenus();
                ContactIntents.openWebsite(activity);
                return false;
            }
            case R.id.nav_menu_menu1: {
                closeMenus();
                activity.openUrl(AppConfig.servicesUrl);
                return false;
            }
            case R.id.nav_menu_menu2: {
                closeMenus();
                activity.openUrl(AppConfig.sendUrl);
                return false;
            }
            case R.id.nav_menu_menu3: {
                closeMenus();
                activity.openUrl(AppConfig.payUrl);
                return false;
            }
            case R.id.nav_menu_menu4: {
                closeMenus();
                activity.openUrl(AppConfig.accountUrl);
                return false;
            }
            case R.id.nav_menu_terms_conditions: {
                closeMenus();
                activity.openUrl(AppConfig.termsUrl);
                return false;
            }
        }
        // Unknown ids do nothing and also return false.
        return false;
    }

    private void closeMenus() {
        // Closes with animation on the start edge; openUrl is called right after, so the page
        // starts loading while the drawer slides shut.
        activity.drawerLayout.closeDrawer(Gravity.START, true);
    }
}
