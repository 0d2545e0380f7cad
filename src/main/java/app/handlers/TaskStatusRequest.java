/*
 * Volley request that posts task_status and boy_id as a URL-encoded form, both fixed at
 * construction, and leaves the response to the listeners passed in. The history activity argument
 * is not stored.
 */
package app.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.brirotra.lazyme.activity.TaskHistoryActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TaskStatusRequest extends StringRequest {
    public final String taskStatus;
    /**
     * Passed in rather than read from the activity, so the id sent is the one current when the
     * request was built.
     */
    public final String boyId;

    public TaskStatusRequest(TaskHistoryActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String taskStatus, String boyId) {
        super(method, url, listener, errorListener);
        this.taskStatus=taskStatus;
        this.boyId=boyId;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("task_status", taskStatus);
        params.put("boy_id", boyId);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded");
    }
}
