/*
 * Volley string request that sends a package delivery's pickup and drop coordinates as URL-encoded
 * form fields. The four strings are fixed at construction and returned when Volley builds the
 * body.
 */
package app.handlers;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.brirotra.lazyme.activity.PackageDeliveryActivity;

import java.util.HashMap;
import java.util.Map;

public class PackagePickupRequest extends StringRequest {

    /**
     * Coordinates stay strings and are sent unchanged, with no parsing or range check.
     */
    public final String pickupLat;
    public final String pickupLong;
    public final String dropLat;
    public final String dropLong;

    public PackagePickupRequest(PackageDeliveryActivity activity, int method, String url, Response.Listener listener,
                                Response.ErrorListener errorListener, String pickupLat, String pickupLong, String dropLat, String dropLong) {
        super(method, url, listener, errorListener);
        this.pickupLat = pickupLat;
        this.pickupLong = pickupLong;
        this.dropLat = dropLat;
        this.dropLong = dropLong;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Form encoding matches Volley's serialisation of getParams.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // Field names pic_lat, pic_long, d_lat and d_long are the keys the request carries.
        params.put("pic_lat", pickupLat);
        params.put("pic_long", pickupLong);
        params.put("d_lat", dropLat);
        params.put("d_long", dropLong);
        return params;
    }
}
