package app.handlers;

import b.a.b.a.m;
import b.a.b.s;

import com.brirotra.lazyme.activity.PackageDeliveryActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests a single package order, identified by the id given at construction.
 */
public class PackageOrderRequest extends m {

    public final String orderId;

    public PackageOrderRequest(PackageDeliveryActivity activity, int method, String url, s.b_2 listener, s.a_2 errorListener, String orderId) {
        super(method, url, listener, errorListener);
        this.orderId = orderId;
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
        params.put("order_id", orderId);

        return params;
    }

}
