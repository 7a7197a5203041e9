/*
 * Checks both splash screens. Each one ignores back and finishes exactly when its delay runs out:
 * 4000 ms for the start splash and 2000 ms for the end splash.
 */
package com.webapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class SplashTest extends AppTest {
    private static void showsFor(Class<? extends Activity> splash, long millis) {
        Activity activity = Robolectric.buildActivity(splash).setup().get();
        // Back is pressed at once; the splash is still open afterwards, which shows that back was
        // ignored.
        activity.onBackPressed();
        // For 4000 ms, the clock moves 3900 ms with the splash still open, and the last 100 ms
        // reach the deadline and finish it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 100));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashesIgnoreBackAndFinishOnTime() {
        showsFor(SplashActivity.class, 4000);
        showsFor(SplashEndActivity.class, 2000);
    }
}
