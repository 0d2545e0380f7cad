/*
 * Volley string request that uploads an image for the current store order. It sends the image
 * string as a form field along with the order id, which is read from the activity when Volley
 * builds the body.
 */
package app.handlers;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.brirotra.lazyme.activity.NearByStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class ShopImageUploadRequest extends StringRequest {

    public final NearByStoreActivity activity;
    /**
     * Image data as a string, sent unchanged as one form value.
     */
    public final String image;

    public ShopImageUploadRequest(NearByStoreActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String image) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.image = image;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Form encoding means Volley URL-escapes the image string, which can enlarge a long value.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        // The order id comes from the activity at send time, not at construction.
        params.put("order_id", activity.orderId);
        params.put("image", image);

        return params;
    }
}
