/*
 * Volley string request that searches for nearby stores. It sends a fixed type of shop with the
 * latitude, longitude and city given at construction as URL-encoded form fields.
 */
package app.handlers;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.brirotra.lazyme.activity.NearByStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class ShopSearchRequest extends StringRequest {

    /**
     * Location values are strings and are sent unchanged, with no parsing or range check.
     */
    public final String latitude;
    public final String longitude;
    public final String city;

    public ShopSearchRequest(NearByStoreActivity activity, int method, String url, Response.Listener listener,
                             Response.ErrorListener errorListener, String latitude, String longitude, String city) {
        super(method, url, listener, errorListener);
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Form encoding matches how Volley serialises the four fields.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // The type is always the literal shop, so this request can't search for other kinds of
        // place.
        params.put("type", "shop");
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("city", city);
        return params;
    }
}
