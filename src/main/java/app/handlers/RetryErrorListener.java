package app.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.brirotra.lazyme.activity.DashboardActivity;

/**
 * Retries device registration, but only for errors that carry no message.
 */
public class RetryErrorListener implements Response.ErrorListener {
    public final DashboardActivity activity;
    public final String secondValue;
    public final String firstValue;

    /**
     * The first value is the device id and the second the token, matching notifyServer's order in
     * FcmTokenCallback.
     */
    public RetryErrorListener(DashboardActivity activity, String firstValue, String secondValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null message usually means a network failure; the activity's registrations retry at
        // most three times.
        if (error.getMessage() == null && activity.registrationRetries++ < 3) {
            DashboardActivity.notifyServer(activity, firstValue, secondValue);
        }
    }
}
