/*
 * Retry button handler for the no-internet screen. When the network check passes, it opens the
 * dashboard and finishes this screen; otherwise it shows a long toast and stays put.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brirotra.lazyme.activity.DashboardActivity;
import com.brirotra.lazyme.activity.NoInternetActivity;

public class NoInternetRetryListener implements View.OnClickListener {

    public final NoInternetActivity activity;

    public NoInternetRetryListener(NoInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NoInternetActivity.isNetworkAvailable(activity)) {
            // Starting dashboard activity
            Intent intent = new Intent(activity.getApplicationContext(), DashboardActivity.class);
            // CLEAR_TOP finishes any activities above an existing dashboard in the task instead of
            // stacking a second dashboard on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // Finishing removes the no-internet screen, so pressing back from the dashboard
            // doesn't return to it.
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), "No internet connection available try again!", Toast.LENGTH_LONG).show();
        }
    }
}
