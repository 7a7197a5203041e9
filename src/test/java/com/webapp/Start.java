package com.webapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: MainActivity under Robolectric, which stands for Android here. It prints what
 * the activity shows. Left out of the test run; README tells how to start it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity.WebFragment fragment =
                (MainActivity.WebFragment) activity.getSupportFragmentManager().findFragmentByTag("webFragment1");
        System.out.println("WebView: " + fragment.webView.getUrl());
        System.out.println("Title: " + activity.toolbar.getTitle());
        print("Options menu:", activity.toolbar.getMenu());
        print("Drawer:", activity.navigationView.getMenu());
    }

    private static void print(String heading, Menu menu) {
        System.out.println(heading);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  " + menu.getItem(i).getTitle());
        }
    }
}
