/*
 * Leaves the task-completed screen by starting the splash screen and then finishing the current
 * activity, so pressing back does not return to it.
 */
package app.handlers;

import android.content.Intent;

import com.brirotra.lazyme.activity.SplashScreenActivity;
import com.brirotra.lazyme.activity.TaskCompletedActivity;

public class OpenSplashRunnable implements Runnable {
    public final TaskCompletedActivity activity;

    public OpenSplashRunnable(TaskCompletedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent i = new Intent(activity, SplashScreenActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
