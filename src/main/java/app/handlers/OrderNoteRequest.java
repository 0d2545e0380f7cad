/*
 * A form-encoded Volley request that attaches a note of a given type to the activity's current
 * order.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.FoodDeliveryActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderNoteRequest extends StringRequest {

    public final FoodDeliveryActivity activity;
    public final String type;
    public final String note;

    /**
     * The type and note are stored as given and sent unchanged.
     */
    public OrderNoteRequest(FoodDeliveryActivity activity, int method, String url, Response.Listener success, Response.ErrorListener failure, String type, String note) {
        super(method, url, success, failure);
        this.activity = activity;
        this.type = type;
        this.note = note;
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
        // The type value is chosen by the caller; this class places no limits on it.
        params.put("type", type);
        params.put("note", note);
        // Read from the activity when the body is built, so the order id must already be set when
        // the request is queued.
        params.put("order_id", activity.orderId);
        return params;
    }
}
