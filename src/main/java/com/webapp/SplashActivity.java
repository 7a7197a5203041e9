/*
 * Shows a full-screen, portrait, untitled splash layout over MainActivity, which launches it
 * through start() at the beginning of its onCreate. SplashTimer is started with this activity,
 * 4000 and 1000, and finishSplash closes the screen without an exit animation.
 */
package com.webapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.softsms.R;

public class SplashActivity extends AppCompatActivity {
    final void finishSplash() {
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is added, so it precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity);

            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } catch (Exception e) {
                e.printStackTrace();
            }

            new SplashTimer(this, 4000, 1000).start();

    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
        // Zero animations make the splash appear without a transition.
        activity.overridePendingTransition(0, 0);
    }
}
