/*
 * Click handler for the sign-in button that checks connectivity and both input fields before
 * starting a login. Missing input gives a snackbar and no network gives a toast, and only when
 * both checks pass is LoginActivity.login called.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.brirotra.lazyme.activity.LoginActivity;

public class LoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked first, so with no network the fields are not read and only the toast appears.
        if (LoginActivity.isNetworkAvailable(activity)) {
            String email = LoginActivity.getEmailField(activity).getText().toString().trim();
            String password = LoginActivity.getPasswordField(activity).getText().toString().trim();
            // Both trimmed values must be non-empty; a password of only spaces counts as empty.
            if (!email.isEmpty() && !password.isEmpty())
                LoginActivity.login(activity, email, password);
            else
                Snackbar.make(LoginActivity.getSignInButton(activity), "Please Enter Email ID and Password", Snackbar.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "No Internet Connection found! try again", Toast.LENGTH_SHORT).show();
        }
    }
}
