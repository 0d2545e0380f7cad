/*
 * Volley string request that posts one form field, order_id, for a package order. The id is fixed
 * at construction, not read from the activity.
 */
package app.handlers;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.brirotra.lazyme.activity.PackageDeliveryActivity;

import java.util.HashMap;
import java.util.Map;

public class PackageOrderRequest extends StringRequest {

    public final String orderId;

    public PackageOrderRequest(PackageDeliveryActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String orderId) {
        super(method, url, listener, errorListener);
        this.orderId = orderId;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Form encoding matches how Volley serialises the single-entry map.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // The id is sent exactly as passed to the constructor.
        params.put("order_id", orderId);

        return params;
    }

}
