/*
 * A form-encoded Volley request that searches for hotels near a position, sending the coordinates
 * and city given to its constructor. The activity argument is accepted but not stored.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.FoodDeliveryActivity;

import java.util.HashMap;
import java.util.Map;

public class HotelSearchRequest extends StringRequest {

    public final String latitude;
    public final String longitude;
    public final String city;

    /**
     * The coordinates and city are kept as strings and sent without parsing or range checks.
     */
    public HotelSearchRequest(FoodDeliveryActivity activity, int method, String url, Response.Listener success, Response.ErrorListener failure, String latitude, String longitude, String city) {
        super(method, url, success, failure);
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Fixed to "hotel", which selects the kind of place searched for.
        params.put("type", "hotel");
        // Volley rejects a null value when it encodes these fields, so none of the three may be
        // null.
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("city", city);
        return params;
    }
}
