/*
 * Sets the dashboard activity's backPressedOnce flag back to false whenever it runs, on whatever
 * thread runs it.
 */
package app.handlers;

import com.brirotra.lazyme.activity.DashboardActivity;

public class ResetFlagRunnable implements Runnable {
    public final DashboardActivity activity;

    public ResetFlagRunnable(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
