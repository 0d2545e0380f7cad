/*
 * Lists one person's tasks filtered by a status. onCreate reads "boy_id" and "task_status" from
 * the intent, sets the header, prepares the RecyclerView and calls loadTasks when online.
 * loadTasks posts to the task-history endpoint, turns each element of the response's "data" array
 * into a string map, and hands the list to a new OrderAdapter. Parse failures and a status other
 * than 1 hide the list and the progress bar and show the no-data text. A network error without a
 * message resends the request through loadTasks, and all attempts share the retries counter.
 */
package com.brirotra.lazyme.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderAdapter;
import app.handlers.RequestQueueSingleton;
import app.handlers.TaskStatusRequest;
import app.location.ApiUrls;
import app.location.SpacingItemDecoration;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.brirotra.lazyme.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskHistoryActivity extends AppCompatActivity {
    public OrderAdapter adapter;
    public String boyId,taskStatus;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView noDataText,taskStatusText;
    /**
     * Filled by the response listener and passed to OrderAdapter; it holds one map per task, keyed
     * by the names chosen in loadTasks rather than the JSON field names.
     */
    public ArrayList<HashMap<String, String>> taskList;
    /**
     * Starts at 0 and only grows; the check reads it before incrementing, so failures seen at 0, 1
     * and 2 resend, and the failure seen at 3 shows the no-data text.
     */
    public int retries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_history);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The navigation icon exists only after setDisplayHomeAsUpEnabled(true), so this tint must
        // come after that call; SRC_ATOP paints the icon white and keeps its shape.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        taskList = new ArrayList<>();
        boyId = getIntent().getStringExtra("boy_id");
        taskStatus = getIntent().getStringExtra("task_status");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        noDataText = (TextView) findViewById(R.id.nodatafound);
        taskStatusText = (TextView) findViewById(R.id.taskstatustext);
        // taskStatus must be non-null because equals is called on it; any value other than these
        // three keeps the layout's default header text.
        if(taskStatus.equals("total")){
            taskStatusText.setText("Total Tasks");
        }else if(taskStatus.equals("completed")){
            taskStatusText.setText("Completed Tasks");
        }else if(taskStatus.equals("declined")){
            taskStatusText.setText("Declined Tasks");
        }
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The list is vertical in normal order, and the decoration is built from the
        // R.dimen.item_offset dimension.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(TaskHistoryActivity.this, R.dimen.item_offset);
        recyclerView.addItemDecoration(spacingItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts false, so a network state that neither branch covers also leaves the screen
        // offline.
        Boolean net = false;
        ConnectivityManager connec = (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
        // Same online test as the task screen: mobile or Wi-Fi connected or connecting.
        // When offline, the progress bar keeps showing and only a toast explains it.
        if (NoInternetActivity.stateOf(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
                NoInternetActivity.stateOf(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                NoInternetActivity.stateOf(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING ||
                NoInternetActivity.stateOf(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED ) {
            net = true;
        } else if (
                NoInternetActivity.stateOf(connec, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
                        NoInternetActivity.stateOf(connec, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED   ) {
            net = false;
        }
        if (net){
            // taskStatus sets the header above and is also passed to the request as its type
            // argument.
            loadTasks(boyId,taskStatus);
        }else{
            Toast.makeText(TaskHistoryActivity.this, "No Internet connection found! try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Volley delivers both callbacks on the main thread, so they can change views directly. A
     * retry calls this method again with the same boy_id and type, which builds and queues a new
     * request.
     */
    public final void loadTasks(final String boy_id, final String type) {
        TaskStatusRequest volleyRequest = new TaskStatusRequest(TaskHistoryActivity.this, Request.Method.POST,
                ApiUrls.taskHistoryDetail,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            // The progress bar is hidden before the rows are parsed, so it stays
                            // hidden even if a row later fails.
                            if(status==1){
                                progressBar.setVisibility(View.GONE);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    HashMap<String, String> map = new HashMap<>();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // optString returns an empty string for a missing key instead
                                    // of throwing, so a row with missing fields still appears,
                                    // with blank values.
                                    String id = jsonObject1.optString("id");
                                    String order_type=jsonObject1.optString("order_type");
                                    String order = jsonObject1.optString("order");
                                    String uName = jsonObject1.optString("name");
                                    String uMobile = jsonObject1.optString("mobile");
                                    String uEmail = jsonObject1.optString("email");
                                    String uAddress = jsonObject1.optString("u_address");
                                    try {
                                        String ulat = jsonObject1.optString("u_lat");
                                        String ulng = jsonObject1.optString("u_long");
                                        String order_date = jsonObject1.optString("order_date");
                                        String order_time = jsonObject1.optString("order_time");
                                        String decline_status = jsonObject1.optString("decline_status");
                                        // JSON names are renamed for the adapter; for example,
                                        // "name" becomes "uname" and "u_lat" becomes "latitude".
                                        map.put("id", id);
                                        map.put("order", order);
                                        map.put("order_type", order_type);
                                        map.put("uname", uName);
                                        map.put("uemail", uEmail);
                                        map.put("umobile", uMobile);
                                        map.put("uaddress", uAddress);
                                        map.put("order_time", order_time);
                                        map.put("order_date", order_date);
                                        map.put("decline_status", decline_status);
                                        map.put("latitude", ulat);
                                        map.put("longitude", ulng);
                                    }catch(Exception e){
                                        // A failing row drops the whole list and shows the no-data
                                        // text, and return skips building the adapter.
                                        taskList.clear();
                                        progressBar.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.GONE);
                                        noDataText.setVisibility(View.VISIBLE);
                                        e.printStackTrace();
                                        return;
                                    }
                                    taskList.add(map);
                                }
                                // Each successful response sets a new adapter in place of any
                                // earlier one.
                                adapter = new OrderAdapter(TaskHistoryActivity.this, taskList);
                                recyclerView.setAdapter(adapter);
                            }else{
                                progressBar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                noDataText.setVisibility(View.VISIBLE);
                                taskList.clear();
                            }
                        } catch (Exception e) {
                            // Catches invalid JSON, a missing "status" or "data" key, and any
                            // other exception thrown while the list is filled.
                            taskList.clear();
                            progressBar.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }
                }, (VolleyError error) -> {
                // Only an error without a message is retried, at most three times; any other
                // failure shows the no-data text.
                if(error.getMessage()==null && retries++ < 3){
                    loadTasks(boy_id,type);
                }else{
                    // Once the retries are used up, or when the error carries a message, the list
                    // is hidden the same way as for an empty result.
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                }
        },type,boy_id);
        // Each call queues a new request object, and that includes every retry.
        RequestQueueSingleton.getInstance(TaskHistoryActivity.this).add(volleyRequest);
    }

}
