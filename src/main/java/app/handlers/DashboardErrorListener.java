/*
 * Handles a failed dashboard network request by closing the dashboard's progress dialog, with no
 * message shown to the user.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.brirotra.lazyme.activity.DashboardActivity;

public class DashboardErrorListener implements Response.ErrorListener {

    public final DashboardActivity activity;

    public DashboardErrorListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog must already be created on the activity before this request fails.
        activity.progressDialog.dismiss();
    }
}
