/*
 * On any Volley error, closes the dashboard activity's progress dialog so the screen is not left
 * waiting, and drops the error itself.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.brirotra.lazyme.activity.DashboardActivity;

public class DismissErrorListener implements Response.ErrorListener {
    public final DashboardActivity activity;

    public DismissErrorListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
    }
}
