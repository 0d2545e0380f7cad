/*
 * Ignores every Volley error, for requests whose failures need no reaction. The activity argument
 * is unused.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.brirotra.lazyme.activity.DashboardActivity;

public class EmptyErrorListener implements Response.ErrorListener {
    public EmptyErrorListener(DashboardActivity dashboardActivity) {}

    @Override
    public void onErrorResponse(VolleyError error) {}
}
