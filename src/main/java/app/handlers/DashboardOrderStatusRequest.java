/*
 * Volley request that reports an order's new state to the server as a URL-encoded form with four
 * fields: order_id, accept_status, status and msg. All values are fixed at construction and the
 * activity argument is not kept, so each instance always sends the same body.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.DashboardActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DashboardOrderStatusRequest extends StringRequest {
    public final String orderId;
    public final String acceptStatus;
    public final String status;
    public final String message;

    public DashboardOrderStatusRequest(DashboardActivity activity, int method, String url,
                                       Response.Listener listener, Response.ErrorListener errorListener,
                                       String orderId, String acceptStatus, String status, String message) {
        super(method, url, listener, errorListener);
        this.orderId = orderId;
        this.acceptStatus = acceptStatus;
        this.status = status;
        this.message = message;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("accept_status", acceptStatus);
        params.put("status", status);
        // The message goes out under the key msg, so renaming the Java field does not change what
        // the server receives.
        params.put("msg", message);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
