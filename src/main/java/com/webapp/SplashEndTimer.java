/*
 * Counts down and then calls finishSplash on the end splash activity. Ticks do nothing, so only
 * the total duration matters.
 */
package com.webapp;

import android.os.CountDownTimer;

class SplashEndTimer extends CountDownTimer {
    final SplashEndActivity activity;

    SplashEndTimer(SplashEndActivity activity, long millisInFuture, long countDownInterval) {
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
