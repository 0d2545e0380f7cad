/*
 * A form-encoded Volley request for delivery data that sends no body fields; the method, URL and
 * listeners go straight to StringRequest.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.FoodDeliveryActivity;

import java.util.HashMap;
import java.util.Map;

public class FoodDeliveryRequest extends StringRequest {

    public FoodDeliveryRequest(FoodDeliveryActivity activity, int method, String url, Response.Listener success, Response.ErrorListener failure) {
        super(method, url, success, failure);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // Sent as the content type even though getParams yields no fields.
        params.put("Content-Type", "application/x-www-form-urlencoded");
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        // Empty, so the server receives no parameters in the body; anything it needs must be in
        // the URL.
        Map<String, String> params = new HashMap<>();
        return params;
    }
}
