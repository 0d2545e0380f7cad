/*
 * Holds one Volley request queue for the whole process. getInstance creates it on the first call
 * and returns the same object after that, and add hands each request to that queue.
 */
package app.handlers;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, built on the application context.
 */
public class RequestQueueSingleton {
    public static RequestQueueSingleton instance;
    public final RequestQueue requestQueue;

    public RequestQueueSingleton(Context context) {
        // The queue is built on the application context, so the static instance keeps no reference
        // to the activity passed in.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestQueueSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueSingleton(context);
        }
        return instance;
    }

    public <T> Request<T> add(Request<T> request) {
        return requestQueue.add(request);
    }
}
