/*
 * A form-encoded Volley request that sends a status type for the activity's current order.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.FoodDeliveryActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderStatusRequest extends StringRequest {

    public final FoodDeliveryActivity activity;
    public final String type;

    /**
     * type is kept as given and becomes the only value besides the order id.
     */
    public OrderStatusRequest(FoodDeliveryActivity activity, int method, String url, Response.Listener success, Response.ErrorListener failure, String type) {
        super(method, url, success, failure);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The caller picks which status change this is; the class does not check the value.
        params.put("type", type);
        // orderId is read when Volley builds the body, so it must be set before queueing.
        params.put("order_id", activity.orderId);
        return params;
    }
}
