/*
 * A form-encoded Volley POST-style request carrying the email and password typed at login. The
 * activity argument is accepted but not stored.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends StringRequest {

    public final String email;
    public final String password;

    /**
     * Both strings are kept as given; trimming is done by the caller.
     */
    public LoginRequest(LoginActivity activity, int method, String url, Response.Listener success, Response.ErrorListener failure, String email, String password) {
        super(method, url, success, failure);
        this.email = email;
        this.password = password;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Content-Type", "application/x-www-form-urlencoded");
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        // The server expects the password under the key "pwd", not "password".
        params.put("pwd", password);
        return params;
    }
}
