/*
 * Volley string request that sends one field, order_id, as a URL-encoded form body, with the
 * response and errors going to the listeners passed in. The activity argument is accepted but not
 * stored.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.BikeTaxiActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BikeOrderRequest extends StringRequest {
    public final String orderId;

    public BikeOrderRequest(BikeTaxiActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String orderId) {
        super(method, url, listener, errorListener);
        this.orderId = orderId;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley calls this when it builds the request body, so the order id fixed at construction
        // is the one sent.
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
