/*
 * Volley string request for the store list that carries no form fields; the constructor only
 * passes method, URL and listeners to StringRequest.
 */
package app.handlers;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.brirotra.lazyme.activity.NearByStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class ShopListRequest extends StringRequest {

    public ShopListRequest(NearByStoreActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The form content type is declared even though the field map is empty.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        // The map is always empty, so the request sends no form fields whatever the method.
        Map<String, String> params = new HashMap<>();

        return params;
    }

}
