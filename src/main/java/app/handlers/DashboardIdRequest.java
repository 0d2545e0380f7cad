/*
 * Volley request whose form body holds a single field, id, fixed at construction, with a header
 * marking the body as URL-encoded. The activity argument only types the caller and is not stored.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.DashboardActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DashboardIdRequest extends StringRequest {
    public final String id;

    public DashboardIdRequest(DashboardActivity activity, int method, String url,
                              Response.Listener listener, Response.ErrorListener errorListener, String id) {
        super(method, url, listener, errorListener);
        this.id = id;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The id is passed to Volley as given, with no check for null or empty.
        params.put("id", id);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
