/*
 * Parses the server's JSON reply to a login request. A status of 1 copies the user record into
 * PreferenceStore and opens the dashboard with the user id, status 0 reports a credential
 * mismatch, and a parse failure shows a generic error. Every branch that ends the attempt first
 * closes the login progress dialog.
 */
package app.handlers;

import android.content.Intent;

import com.android.volley.Response;

import com.google.android.material.snackbar.Snackbar;
import com.brirotra.lazyme.activity.DashboardActivity;
import com.brirotra.lazyme.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseListener implements Response.Listener<String> {

    public final LoginActivity activity;

    @Override
    public void onResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A missing or non-numeric "status" throws JSONException and lands in the catch below.
            int result = object.getInt("status");
            if (result == 1) {
                // Read before the dialog is closed, so a reply without "img_path" throws and is
                // handled by the catch, which closes the dialog.
                String img_path = object.getString("img_path");
                LoginActivity.getProgressDialog(activity).dismiss();
                JSONObject data = object.getJSONObject("data");
                String id = data.getString("id");
                String name = data.getString("name");
                String email = data.getString("email");
                String mobile = data.getString("mobile");
                // Any missing field in "data" also throws, and then none of the fields below are
                // stored.
                String password = data.getString("password");
                String address = data.getString("address");
                String coverPic = img_path + data.getString("cover_pic");
                // commit writes each value at once and in order before the dashboard starts.
                this.activity.sessionManager.editor.putString("id", id).commit();
                // The same id is stored twice, under "id" and "boy_id".
                this.activity.sessionManager.editor.putString("boy_id", id).commit();
                this.activity.sessionManager.editor.putString("name", name).commit();
                this.activity.sessionManager.editor.putString("email", email).commit();
                this.activity.sessionManager.editor.putString("mobile", mobile).commit();
                this.activity.sessionManager.editor.putString("password", password).commit();
                this.activity.sessionManager.editor.putString("address", address).commit();
                this.activity.sessionManager.editor.putString("cover_pic", coverPic).commit();
                Intent intent = new Intent(this.activity, DashboardActivity.class);
                // The id also goes in the intent, so the dashboard can read it without the
                // preferences.
                intent.putExtra("boy_id", id);
                this.activity.startActivity(intent);
                // Finishing removes the login screen, so back from the dashboard does not return
                // to it.
                this.activity.finish();
            } else if (result == 0) {
                LoginActivity.getProgressDialog(activity).dismiss();
                Snackbar.make(LoginActivity.getSignInButton(activity), "Email and Password mismatch", Snackbar.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LoginActivity.getProgressDialog(activity).dismiss();
            Snackbar.make(LoginActivity.getSignInButton(activity), "Something went wrong ! try again", Snackbar.LENGTH_LONG).show();
        }
    }

    public LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }
}
