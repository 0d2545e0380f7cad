/*
 * Calls SplashScreenActivity.openNextScreen with the activity and message captured at
 * construction, so navigation from the splash screen can be deferred.
 */
package app.handlers;

import com.brirotra.lazyme.activity.SplashScreenActivity;

public class SplashRunnable implements Runnable {
    public final SplashScreenActivity activity;
    public final String message;

    public SplashRunnable(SplashScreenActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        SplashScreenActivity.openNextScreen(activity, message);
    }
}
