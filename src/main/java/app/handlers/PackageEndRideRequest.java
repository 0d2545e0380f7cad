/*
 * Volley string request that reports the end of a package delivery. It sends the activity's order
 * id, a fixed end status and the service charge given at construction as URL-encoded form fields.
 */
package app.handlers;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.brirotra.lazyme.activity.PackageDeliveryActivity;

import java.util.HashMap;
import java.util.Map;

public class PackageEndRideRequest extends StringRequest {

    public final PackageDeliveryActivity activity;
    public final String serviceCharge;

    public PackageEndRideRequest(PackageDeliveryActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String serviceCharge) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.serviceCharge = serviceCharge;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Form encoding matches how Volley serialises the getParams map into the body.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // The order id is read from the activity each time the body is built, so it reflects the
        // activity's value at send time.
        params.put("order_id", activity.orderId);
        params.put("end_ride_status", "1");
        params.put("service_charge", serviceCharge);

        return params;
    }

}
