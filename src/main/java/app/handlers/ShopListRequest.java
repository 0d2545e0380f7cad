package app.handlers;

import b.a.b.a.m;
import b.a.b.s;

import com.brirotra.lazyme.activity.NearByStoreActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * POST-style request that sends a form-encoded body with no fields at all.
 */
public class ShopListRequest extends m {

    public ShopListRequest(NearByStoreActivity activity, int method, String url, s.b_2 listener, s.a_2 errorListener) {
        super(method, url, listener, errorListener);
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

        return params;
    }

}
