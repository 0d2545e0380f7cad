/*
 * Volley request that sends a duty status for the id held in the dashboard activity's boyId, as a
 * URL-encoded form. The status is fixed at construction, while the id is read when Volley builds
 * the body.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.DashboardActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DutyStatusRequest extends StringRequest {
    public final DashboardActivity activity;
    public final String dutyStatus;

    public DutyStatusRequest(DashboardActivity activity, int method, String url,
                             Response.Listener listener, Response.ErrorListener errorListener, String dutyStatus) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.dutyStatus = dutyStatus;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Read at send time, so boyId must already be set on the activity when Volley sends the
        // request, not only when the request is built.
        params.put("id", activity.boyId);
        params.put("duty_status", dutyStatus);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
