/*
 * Volley request that uploads a position for the id in the dashboard activity's boyId as a
 * URL-encoded form with id, lat and long. The coordinates are fixed at construction, while the id
 * is read when Volley builds the body.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.DashboardActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LocationUpdateRequest extends StringRequest {
    public final DashboardActivity activity;
    public final double latitude;
    public final double longitude;

    public LocationUpdateRequest(DashboardActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, double latitude, double longitude) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", activity.boyId);
        // Uses Double.toString output: 12.5 stays 12.5 and 77 becomes 77.0, while magnitudes below
        // 0.001 print in E notation, for example 5.0E-4.
        params.put("lat", String.valueOf(latitude));
        params.put("long", String.valueOf(longitude));
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
