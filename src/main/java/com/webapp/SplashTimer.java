/*
 * Waits out the given duration and then calls finishSplash on the splash activity. The tick
 * callback is empty.
 */
package com.webapp;

import android.os.CountDownTimer;

class SplashTimer extends CountDownTimer {
    final SplashActivity activity;

    SplashTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.activity.finishSplash();
    }
}
