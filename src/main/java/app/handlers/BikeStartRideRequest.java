/*
 * Volley request that tells the server a bike ride is starting by posting a URL-encoded form with
 * the price, service charge and drop-off point. Price, charge and destination are fixed when the
 * request is built. The order id and order type are read from the bike-taxi activity each time
 * Volley asks for the parameters.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.BikeTaxiActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class BikeStartRideRequest extends StringRequest {
    public final BikeTaxiActivity activity;
    public final String price;
    public final String serviceCharge;
    public final String destLat;
    public final String destLong;
    public final String destAddress;

    public BikeStartRideRequest(BikeTaxiActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener,
                                String price, String serviceCharge, String destLat, String destLong, String destAddress) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.price = price;
        this.serviceCharge = serviceCharge;
        this.destLat = destLat;
        this.destLong = destLong;
        this.destAddress = destAddress;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Read when the body is built, not at construction, so the activity's order id at send
        // time is what goes out.
        params.put("order_id", activity.orderId);
        // Constant value: every request of this class sends start_ride_status as 1.
        params.put("start_ride_status", "1");
        params.put("price", price);
        params.put("service_charge", serviceCharge);
        params.put("order_type", activity.orderType);
        params.put("d_lat", destLat);
        params.put("d_long", destLong);
        params.put("d_address", destAddress);

        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
