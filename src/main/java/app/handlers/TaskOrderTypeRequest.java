/*
 * Volley request that posts order_id and order_type as a URL-encoded form. The order type is fixed
 * when the request is built, while the order id comes from the task activity when Volley builds
 * the body.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.TaskActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TaskOrderTypeRequest extends StringRequest {
    public final TaskActivity activity;
    public final String orderType;

    public TaskOrderTypeRequest(TaskActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String orderType) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.orderType = orderType;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Reads the activity's current orderId, so it must be set before Volley sends the request.
        params.put("order_id", activity.orderId);
        params.put("order_type", orderType);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
