/*
 * A Volley string request used by the dashboard that sends no form fields; the method, URL and
 * listeners are passed through to StringRequest.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.DashboardActivity;

import java.util.Hashtable;
import java.util.Map;

public class DashboardRequest extends StringRequest {

    public DashboardRequest(DashboardActivity activity, int method, String url, Response.Listener success, Response.ErrorListener failure) {
        super(method, url, success, failure);
    }

    @Override
    public Map<String, String> getParams() {
        // An empty map means a POST built from this request carries no body parameters.
        Map<String, String> params = new Hashtable<>();
        return params;
    }
}
