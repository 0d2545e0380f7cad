package a.b.a;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, built on the application context.
 */
public class E {
    public static E instance;
    public final RequestQueue requestQueue;

    public E(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized E b(Context context) {
        if (instance == null) {
            instance = new E(context);
        }
        return instance;
    }

    public <T> Request<T> a(Request<T> request) {
        return requestQueue.add(request);
    }
}
