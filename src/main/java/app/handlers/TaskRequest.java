/*
 * Volley request with an empty form body and a URL-encoded content-type header, so everything the
 * server needs must be in the URL. The activity argument is not kept.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.TaskActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TaskRequest extends StringRequest {
    public TaskRequest(TaskActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // With an empty map, Volley builds no body at all, even for a POST.
        return new HashMap<>();
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
