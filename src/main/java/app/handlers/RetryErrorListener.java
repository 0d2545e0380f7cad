/*
 * On a Volley error, sends the device registration again through DashboardActivity.notifyServer
 * with the same device id and token.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.brirotra.lazyme.activity.DashboardActivity;

public class RetryErrorListener implements Response.ErrorListener {
    public final DashboardActivity activity;
    public final String token;
    public final String deviceId;

    public RetryErrorListener(DashboardActivity activity, String deviceId, String token) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.token = token;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null message usually means a network failure; the activity's registrations retry at
        // most three times.
        if (error.getMessage() == null && activity.registrationRetries++ < 3) {
            DashboardActivity.notifyServer(activity, deviceId, token);
        }
    }
}
