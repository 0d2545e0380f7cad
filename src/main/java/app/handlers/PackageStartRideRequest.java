/*
 * Volley string request that marks a package delivery as started. Order id and order type are read
 * from the activity when Volley builds the body. Price, service charge, drop coordinates and drop
 * address are fixed at construction.
 */
package app.handlers;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.brirotra.lazyme.activity.PackageDeliveryActivity;

import java.util.HashMap;
import java.util.Map;

public class PackageStartRideRequest extends StringRequest {

    /**
     * Kept so that orderId and orderType are taken from the activity at send time.
     */
    public final PackageDeliveryActivity activity;
    public final String price;
    public final String serviceCharge;
    public final String dropLat;
    public final String dropLong;
    public final String address;

    public PackageStartRideRequest(PackageDeliveryActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String price, String serviceCharge, String dropLat, String dropLong, String address) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.price = price;
        this.serviceCharge = serviceCharge;
        this.dropLat = dropLat;
        this.dropLong = dropLong;
        this.address = address;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Form encoding matches how Volley serialises the eight fields.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        params.put("order_id", activity.orderId);
        // The start status is the constant "1"; the end requests in this package send
        // end_ride_status "1" instead.
        params.put("start_ride_status", "1");
        params.put("price", price);
        params.put("service_charge", serviceCharge);
        // Order type comes from the activity, not the constructor, so it must already be set there
        // before Volley builds the body.
        params.put("order_type", activity.orderType);
        params.put("d_lat", dropLat);
        params.put("d_long", dropLong);
        // The drop address is sent as the d_address field next to the coordinates.
        params.put("d_address", address);

        return params;
    }
}
