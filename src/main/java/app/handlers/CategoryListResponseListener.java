/*
 * Parses a list response shaped as status plus a data array of objects with id and name, and
 * appends each entry's name to the dashboard activity's declineReasons list. When status is not 1
 * nothing is added.
 */
package app.handlers;

import com.android.volley.Response;

import com.brirotra.lazyme.activity.DashboardActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListResponseListener implements Response.Listener<String> {
    public final DashboardActivity activity;

    public CategoryListResponseListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int status = jsonObject.getInt("status");
            if (status == 1) {
                JSONArray array = jsonObject.getJSONArray("data");
                // Names are appended and never cleared here, so a second response adds its names
                // after the first batch, duplicates included.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    Map<String, String> temp = new HashMap<>();
                    // getString throws JSONException on a missing key, which stops the loop but
                    // keeps the names already added.
                    String id = object.getString("id");
                    String name = object.getString("name");
                    temp.put("name", name);
                    temp.put("id", id);
                    activity.declineReasons.add(name);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the list keeps whatever it held before.
            e.printStackTrace();
        }
    }
}
