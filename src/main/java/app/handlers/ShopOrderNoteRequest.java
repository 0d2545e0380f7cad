/*
 * Volley string request that attaches a note to the current store order. It sends the type and
 * note given at construction with the order id, which is read from the activity when Volley builds
 * the body.
 */
package app.handlers;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import com.brirotra.lazyme.activity.NearByStoreActivity;

import java.util.HashMap;
import java.util.Map;

public class ShopOrderNoteRequest extends StringRequest {

    public final NearByStoreActivity activity;
    /**
     * Value sent as the type field alongside the note.
     */
    public final String type;
    public final String note;

    public ShopOrderNoteRequest(NearByStoreActivity activity, int method, String url, Response.Listener listener,
                                Response.ErrorListener errorListener, String type, String note) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.type = type;
        this.note = note;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Form encoding matches Volley's serialisation of the three fields.
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("note", note);
        // The order id is taken from the activity at send time, so it must be set there before the
        // request is built.
        params.put("order_id", activity.orderId);

        return params;
    }
}
