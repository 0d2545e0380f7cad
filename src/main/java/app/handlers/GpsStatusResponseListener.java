/*
 * Reads the status field of a server response and shows a short toast asking the user to switch on
 * GPS whenever status is not 1.
 */
package app.handlers;

import android.widget.Toast;

import com.android.volley.Response;

import com.brirotra.lazyme.activity.DashboardActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GpsStatusResponseListener implements Response.Listener<String> {
    public final DashboardActivity activity;

    public GpsStatusResponseListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            if (status != 1) {
                Toast.makeText(activity, "Switch on GPS", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Only the parse-failure path closes the progress dialog. After a response that
            // parses, whatever its status, the dialog is left as it was.
            e.printStackTrace();
            activity.progressDialog.dismiss();
        }
    }
}
