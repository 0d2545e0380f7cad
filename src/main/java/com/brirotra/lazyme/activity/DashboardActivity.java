/*
 * Runs the delivery rider's main screen. onCreate binds the views and listeners, asks for location
 * permission, checks that location is on, looks up the Firebase instance id and sends three server
 * requests: decline reasons, task counters and the pending order. The duty toggle, accept and
 * decline each post to the server and update the screen from a JSON reply whose "status" is 1 on
 * success. Static methods that take the activity as a parameter read and write its location
 * fields, save and report the position, show the address and register the push token.
 */
package com.brirotra.lazyme.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.handlers.CategoryListResponseListener;
import app.handlers.DashboardBoolListener;
import app.handlers.DashboardErrorListener;
import app.handlers.DashboardIdRequest;
import app.handlers.DashboardIdTokenRequest;
import app.handlers.DashboardLocationCallback;
import app.handlers.DashboardLocationResultCallback;
import app.handlers.DashboardOrderStatusRequest;
import app.handlers.DashboardRequest;
import app.handlers.DeviceRegistrationRequest;
import app.handlers.DismissErrorListener;
import app.handlers.DutyStatusRequest;
import app.handlers.EmptyErrorListener;
import app.handlers.FcmTokenCallback;
import app.handlers.GpsStatusResponseListener;
import app.handlers.LocationUpdateRequest;
import app.handlers.RequestQueueSingleton;
import app.handlers.ResetFlagRunnable;
import app.handlers.RetryErrorListener;
import app.location.ApiUrls;
import app.location.LocationHelper;
import app.prefs.PreferenceStore;

import com.android.volley.Request;
import com.android.volley.Response;
import com.brirotra.lazyme.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The rider's home: duty on/off, own location, task counters and the pending order request.
 */
public class DashboardActivity extends AppCompatActivity {
    /**
     * boyId comes from the "boy_id" extra and goes into the counter, order and device-registration
     * requests. requestOrderId holds the order shown in the request panel and is replaced each
     * time a pending order arrives.
     */
    public String boyId, requestOrderId;
    public ProgressDialog progressDialog;
    /**
     * These are the reasons offered in the decline dialog. The dialog shows whatever the list
     * holds at the moment it opens.
     */
    public List<String> declineReasons = new ArrayList<>();
    /**
     * backPressedOnce arms the second back press to exit. locationReady stores the latest answer
     * from the location check.
     */
    public boolean backPressedOnce, locationReady;
    public double latitude, longitude;
    public int registrationRetries;
    public PreferenceStore preferences;
    public LocationHelper locationHelper;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationCallback locationCallback;
    public CompoundButton dutySwitch;
    public TextView dutyText, addressText, totalText, completedText, declinedText, requestNameText, requestAddressText;
    public LinearLayout requestLayout;
    public Button acceptButton, declineButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        boyId = getIntent().getStringExtra("boy_id");
        preferences = new PreferenceStore(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");

        dutySwitch = findViewById(R.id.duty_switch);
        dutyText = findViewById(R.id.duty_status);
        addressText = findViewById(R.id.current_address);
        totalText = findViewById(R.id.total_count);
        completedText = findViewById(R.id.completed_count);
        declinedText = findViewById(R.id.declined_count);
        requestLayout = findViewById(R.id.request_layout);
        requestNameText = findViewById(R.id.request_name);
        requestAddressText = findViewById(R.id.request_address);
        acceptButton = findViewById(R.id.accept);
        declineButton = findViewById(R.id.decline);

        // The switch has already flipped by the time onClick runs, so isChecked is the state being
        // asked for: checked sends "1" and unchecked sends "0".
        dutySwitch.setOnClickListener(v -> sendDutyStatus(dutySwitch.isChecked() ? "1" : "0"));
        totalText.setOnClickListener(v -> openTasks("total"));
        completedText.setOnClickListener(v -> openTasks("completed"));
        declinedText.setOnClickListener(v -> openTasks("declined"));
        // Accept sends no reason. Decline opens the reason dialog first.
        acceptButton.setOnClickListener(v -> answerRequest("1", "1", ""));
        declineButton.setOnClickListener(v -> showDeclineReasons());

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new DashboardLocationResultCallback(this);
        locationHelper = new LocationHelper(this);
        // Uses permission request code 1. onLocationEnabled checks the permission again before it
        // reads a fix, so a denial only means no location is read.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        // This runs whether or not the permission above has been granted yet.
        locationHelper.ensureLocationEnabled(new DashboardBoolListener(this));

        // Firebase is initialized before the instance-id lookup on the next line uses it.
        FirebaseApp.initializeApp(this);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new FcmTokenCallback(this));

        // The counters and the pending order are queued right after this request. Volley may run
        // them side by side and their replies can arrive in any order.
        RequestQueueSingleton.getInstance(this).add(new DashboardRequest(this, Request.Method.POST, ApiUrls.declineMsg, new CategoryListResponseListener(this), new EmptyErrorListener(this)));
        loadCounters();
        loadOrderRequest();
    }

    /**
     * dutyStatus is "1" or "0" from the switch. The loading dialog covers the screen until the
     * reply. On status 1 the switch and label follow the server's duty_status rather than the
     * value sent, and the pending order is reloaded.
     */
    public final void sendDutyStatus(String dutyStatus) {
        progressDialog.show();
        RequestQueueSingleton.getInstance(this).add(new DutyStatusRequest(this, Request.Method.POST, ApiUrls.dutyStatus, (Response.Listener<String>) response -> {
            progressDialog.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 1) {
                    boolean onDuty = jsonObject.getString("duty_status").equals("1");
                    dutySwitch.setChecked(onDuty);
                    dutyText.setText(onDuty ? "On Duty" : "Off Duty");
                    loadOrderRequest();
                } else {
                    // Undoes the toggle the tap already made, so the switch matches the duty state
                    // the server kept.
                    dutySwitch.setChecked(!dutySwitch.isChecked());
                    Toast.makeText(this, "Something went wrong ! try again", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // If the JSON is malformed, the dialog is already dismissed and the switch keeps
                // the tapped state.
                e.printStackTrace();
            }
        }, new DashboardErrorListener(this), dutyStatus));
    }

    /**
     * Fills the three counter labels from "total", "completed" and "declined". Any status other
     * than 1, or a parse error, leaves the labels as they were.
     */
    public final void loadCounters() {
        RequestQueueSingleton.getInstance(this).add(new DashboardIdRequest(this, Request.Method.POST, ApiUrls.taskHistoryCounter, (Response.Listener<String>) response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 1) {
                    totalText.setText("Total Tasks: " + jsonObject.getString("total"));
                    completedText.setText("Completed Tasks: " + jsonObject.getString("completed"));
                    declinedText.setText("Declined Tasks: " + jsonObject.getString("declined"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, new EmptyErrorListener(this), boyId));
    }

    /**
     * taskStatus is "total", "completed" or "declined", set by whichever counter label was tapped.
     * TaskHistoryActivity receives it together with the rider id.
     */
    public final void openTasks(String taskStatus) {
        Intent intent = new Intent(this, TaskHistoryActivity.class);
        intent.putExtra("boy_id", boyId);
        intent.putExtra("task_status", taskStatus);
        startActivity(intent);
    }

    /**
     * Shows the panel with the pending order's name and address and keeps its order_id for accept
     * or decline. Any other status hides the panel. Also called after a successful duty change.
     */
    public final void loadOrderRequest() {
        RequestQueueSingleton.getInstance(this).add(new DashboardIdTokenRequest(this, Request.Method.POST, ApiUrls.caseRequest, (Response.Listener<String>) response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    requestOrderId = data.getString("order_id");
                    requestNameText.setText(data.getString("name"));
                    requestAddressText.setText(data.getString("address"));
                    requestLayout.setVisibility(View.VISIBLE);
                } else {
                    requestLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, new EmptyErrorListener(this), boyId));
    }

    public final void showDeclineReasons() {
        // The list is copied to an array, so the tapped index matches the reason the dialog
        // showed. An empty list gives a dialog with only the title.
        String[] reasons = declineReasons.toArray(new String[0]);
        new AlertDialog.Builder(this)
                .setTitle("Reason to decline")
                .setItems(reasons, (dialog, which) -> answerRequest("0", "2", reasons[which]))
                .show();
    }

    // Accept sends accept_status 1 and status 1; decline sends 0 and 2 with the reason as msg.
    public final void answerRequest(String acceptStatus, String status, String message) {
        progressDialog.show();
        // Takes the order id now, so the reply opens the order that was actually answered even if
        // a reload changes requestOrderId in the meantime.
        String orderId = requestOrderId;
        RequestQueueSingleton.getInstance(this).add(new DashboardOrderStatusRequest(this, Request.Method.POST, ApiUrls.caseAccept, (Response.Listener<String>) response -> {
            progressDialog.dismiss();
            try {
                // On success the panel hides and the counters reload. Accepting then opens
                // RequestInfoActivity with the id under "orderid", while declining only shows a
                // toast.
                if (new JSONObject(response).getInt("status") == 1) {
                    requestLayout.setVisibility(View.GONE);
                    loadCounters();
                    if (acceptStatus.equals("1")) {
                        Intent intent = new Intent(this, RequestInfoActivity.class);
                        intent.putExtra("orderid", orderId);
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "Request declined", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Something went wrong ! try again", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, new DismissErrorListener(this), orderId, acceptStatus, status, message));
    }

    @Override
    public void onBackPressed() {
        // Exiting takes two back presses. The first sets the flag and posts ResetFlagRunnable to
        // run 2000 ms later; a press while the flag is still true goes to the normal back
        // handling.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
    }

    // Called with the location helper's answer; once location is on, the last known fix is read.
    public static void onLocationEnabled(DashboardActivity activity, boolean ready) {
        // The answer is stored even when false, so isLocationReady always reports the latest one.
        activity.locationReady = ready;
        // The permission is checked again because the request in onCreate may not have been
        // granted. Without it, no last location is read.
        if (ready && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            activity.fusedLocationClient.getLastLocation().addOnSuccessListener(activity, new DashboardLocationCallback(activity));
        }
    }

    /**
     * These static methods give outside code access to the activity's location state, each taking
     * the activity as an argument.
     */
    public static boolean isLocationReady(DashboardActivity activity) {
        return activity.locationReady;
    }

    public static void setLatitude(DashboardActivity activity, double latitude) {
        activity.latitude = latitude;
    }

    public static void setLongitude(DashboardActivity activity, double longitude) {
        activity.longitude = longitude;
    }

    public static double getLatitude(DashboardActivity activity) {
        return activity.latitude;
    }

    public static double getLongitude(DashboardActivity activity) {
        return activity.longitude;
    }

    public static FusedLocationProviderClient getFusedLocationClient(DashboardActivity activity) {
        return activity.fusedLocationClient;
    }

    public static LocationRequest getLocationRequest(DashboardActivity activity) {
        // The location request belongs to the LocationHelper built in onCreate.
        return activity.locationHelper.locationRequest;
    }

    public static LocationCallback getLocationCallback(DashboardActivity activity) {
        return activity.locationCallback;
    }

    // Keeps the point for the store lists (clat, clong) and reports it to the server.
    public static void saveLocation(DashboardActivity activity, double latitude, double longitude) {
        // Each coordinate is stored as its decimal string, for example 12.9716 becomes "12.9716".
        // commit writes it synchronously before the server update is queued.
        activity.preferences.editor.putString("clat", String.valueOf(latitude)).commit();
        activity.preferences.editor.putString("clong", String.valueOf(longitude)).commit();
        RequestQueueSingleton.getInstance(activity).add(new LocationUpdateRequest(activity, Request.Method.POST, ApiUrls.updateDriverLoc,
                new GpsStatusResponseListener(activity), new EmptyErrorListener(activity), latitude, longitude));
    }

    public static void reverseGeocodeFor(DashboardActivity activity, double latitude, double longitude) {
        String addressLine = LocationHelper.addressLine(activity, latitude, longitude);
        // When no address line is found for the point, the current address text stays as it was.
        if (addressLine != null) {
            activity.addressText.setText(addressLine);
        }
    }

    // Registers this device's push token for the rider; RetryErrorListener sends it again on a network error.
    public static void notifyServer(DashboardActivity activity, String deviceId, String token) {
        // The success listener is empty, so the content of the reply is never read.
        RequestQueueSingleton.getInstance(activity).add(new DeviceRegistrationRequest(activity, Request.Method.POST, ApiUrls.deviceCreate, response -> { },
                new RetryErrorListener(activity, deviceId, token), activity.boyId, deviceId, token));
    }
}
