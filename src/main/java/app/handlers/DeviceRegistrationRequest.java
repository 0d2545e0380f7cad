/*
 * Volley request that registers this device with the server by posting user_id, device_id and
 * device_token, all captured at construction, as form parameters.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.DashboardActivity;

import java.util.HashMap;
import java.util.Map;

public class DeviceRegistrationRequest extends StringRequest {
    public final String userId;
    public final String deviceId;
    public final String deviceToken;

    public DeviceRegistrationRequest(DashboardActivity activity, int method, String url,
                                     Response.Listener listener, Response.ErrorListener errorListener,
                                     String userId, String deviceId, String deviceToken) {
        super(method, url, listener, errorListener);
        this.userId = userId;
        this.deviceId = deviceId;
        this.deviceToken = deviceToken;
    }

    /**
     * There is no getHeaders override here, so the content type comes from Volley's default body
     * content type, which is URL-encoded form data, where the sibling requests set the header
     * explicitly.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("device_id", deviceId);
        params.put("device_token", deviceToken);
        return params;
    }
}
