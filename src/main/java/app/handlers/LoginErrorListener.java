/*
 * Handles a failed login request by closing the login progress dialog and showing a retry snackbar
 * anchored on the sign-in button.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.android.material.snackbar.Snackbar;

import com.brirotra.lazyme.activity.LoginActivity;

public class LoginErrorListener implements Response.ErrorListener {

    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dialog is closed before the snackbar so the message is not left under it.
        LoginActivity.getProgressDialog(activity).dismiss();
        Snackbar.make(LoginActivity.getSignInButton(activity), "Something went wrong ! try again", Snackbar.LENGTH_LONG).show();
    }
}
