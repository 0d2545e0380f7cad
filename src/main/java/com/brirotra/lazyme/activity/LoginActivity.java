/*
 * Lets a rider sign in with e-mail and password. onCreate binds the fields and gives the sign-in
 * button a LoginClickListener. Static methods expose the views, the progress dialog and the
 * network check to code that holds the activity. login shows the loading dialog and queues a POST
 * with the credentials, whose reply goes to LoginResponseListener and whose failure goes to
 * LoginErrorListener.
 */
package com.brirotra.lazyme.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.LoginClickListener;
import app.handlers.LoginErrorListener;
import app.handlers.LoginRequest;
import app.handlers.LoginResponseListener;
import app.handlers.RequestQueueSingleton;
import app.location.ApiUrls;
import app.prefs.PreferenceStore;

import com.android.volley.Request;
import com.brirotra.lazyme.R;

/**
 * Rider log-in with e-mail and password.
 */
public class LoginActivity extends AppCompatActivity {
    public EditText emailField, passwordField;
    public Button signInButton;
    public ProgressDialog progressDialog;
    public PreferenceStore sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        sessionManager = new PreferenceStore(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        signInButton = findViewById(R.id.signin);
        signInButton.setOnClickListener(new LoginClickListener(this));
    }

    public static boolean isNetworkAvailable(LoginActivity activity) {
        // Reuses NoInternetActivity's connectivity test, so both screens agree on what counts as
        // online.
        return NoInternetActivity.isNetworkAvailable(activity);
    }

    public static EditText getEmailField(LoginActivity activity) {
        return activity.emailField;
    }

    public static EditText getPasswordField(LoginActivity activity) {
        return activity.passwordField;
    }

    public static View getSignInButton(LoginActivity activity) {
        return activity.signInButton;
    }

    public static ProgressDialog getProgressDialog(LoginActivity activity) {
        return activity.progressDialog;
    }

    public static void login(LoginActivity activity, String email, String password) {
        // The dialog is shown before the request is queued, and nothing in this method dismisses
        // it.
        activity.progressDialog.show();
        LoginRequest loginRequest = new LoginRequest(activity, Request.Method.POST, ApiUrls.driverLogin,
                new LoginResponseListener(activity), new LoginErrorListener(activity), email, password);
        RequestQueueSingleton.getInstance(activity).add(loginRequest);
    }
}
