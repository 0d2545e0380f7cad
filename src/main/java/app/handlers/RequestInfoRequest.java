/*
 * Volley request that fetches one order's details by posting its order_id as a URL-encoded form.
 * The id is not stored here but read from the request-info activity when Volley builds the body.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.RequestInfoActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RequestInfoRequest extends StringRequest {
    /**
     * Kept so that getParams can read the activity's current order id at send time.
     */
    public final RequestInfoActivity activity;

    public RequestInfoRequest(RequestInfoActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", activity.orderId);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
