/*
 * Shows the same full-screen, portrait, untitled splash layout as SplashActivity, driven by
 * SplashEndTimer started with this activity, 2000 and 1000. finishSplash closes it without an exit
 * animation.
 */
package com.webapp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.softsms.R;

public class SplashEndActivity extends AppCompatActivity {
    final void finishSplash() {
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);


        setContentView(R.layout.splash_activity);
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        new SplashEndTimer(this, 2000, 1000).start();

    }
}
