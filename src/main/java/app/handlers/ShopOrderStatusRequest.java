/*
 * Volley string request that sends a status change for the current store order. The type given at
 * construction goes out with the order id, which is read from the activity when Volley builds the
 * body.
 */
package app.handlers;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.brirotra.lazyme.activity.NearByStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class ShopOrderStatusRequest extends StringRequest {

    public final NearByStoreActivity activity;
    /**
     * Value sent as the type field; the order id is the only other field.
     */
    public final String type;

    public ShopOrderStatusRequest(NearByStoreActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String type) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Form encoding matches Volley's serialisation of the two fields.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // The order id comes from the activity when the body is built.
        params.put("order_id", activity.orderId);

        return params;
    }
}
