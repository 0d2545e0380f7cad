/*
 * Shows the customer of one order and passes the order on to the task screen. onCreate wires the
 * call, map and proceed buttons. It asks LocationHelper to make sure location is on, and reads the
 * last known position if fine-location permission is already granted. It then POSTs to caseRequest
 * and fills the customer fields and texts from the reply. The fields are public, and static
 * helpers that take the activity let the handler objects built here read and set its position,
 * readiness flag, location client and address text. onResume reads the position again only after
 * the readiness flag has been set to true.
 */
package com.brirotra.lazyme.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.handlers.CallPhoneListener;
import app.handlers.OpenMapsClickListener;
import app.handlers.RequestInfoCallback;
import app.handlers.RequestInfoRequest;
import app.handlers.RequestLocationCallback;
import app.handlers.RequestLocationCheckCallback;
import app.handlers.RequestLocationTextCallback;
import app.handlers.RequestQueueSingleton;
import app.location.ApiUrls;
import app.location.LocationHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.brirotra.lazyme.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The accepted order: its customer and place, and the rider's own position, before the task.
 */
public class RequestInfoActivity extends AppCompatActivity {
    /**
     * orderId comes from the starting intent; the user fields stay null until a reply with status
     * 1 fills them.
     */
    public String orderId, userName, userMobile, userAddress, userLat, userLng, userCity, currentLatText, currentLngText;
    public double currentLat, currentLng;
    /**
     * Starts false; in this class only setLocationReady changes it, so onResume does nothing until
     * that is called with true.
     */
    public boolean locationReady;
    public LocationHelper locationHelper;
    public FusedLocationProviderClient fusedLocationClient;
    public LocationCallback locationCallback;
    public TextView nameText, mobileText, addressText, currentAddressText;
    public Button callButton, mapButton, proceedButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_info);
        orderId = getIntent().getStringExtra("orderid");
        nameText = findViewById(R.id.username);
        mobileText = findViewById(R.id.mobile);
        addressText = findViewById(R.id.uaddress);
        currentAddressText = findViewById(R.id.current_address);
        callButton = findViewById(R.id.call);
        mapButton = findViewById(R.id.direction);
        proceedButton = findViewById(R.id.proceed);
        callButton.setOnClickListener(new CallPhoneListener(this));
        mapButton.setOnClickListener(new OpenMapsClickListener(this));
        // The extras are read when the button is tapped, not when the screen is built, so a tap
        // before the reply arrives sends null address, coordinates and city; StoreDeliveryActivity
        // reads the same key names.
        proceedButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, TaskActivity.class);
            intent.putExtra("orderid", orderId);
            intent.putExtra("uAddress", userAddress);
            intent.putExtra("ulat", userLat);
            intent.putExtra("ulang", userLng);
            intent.putExtra("uCity", userCity);
            startActivity(intent);
        });

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new RequestLocationCallback(this);
        locationHelper = new LocationHelper(this);
        // The position read below runs regardless of how this check turns out; it depends only on
        // the permission check.
        locationHelper.ensureLocationEnabled(new RequestInfoCallback(this));
        // getLastLocation needs fine-location permission, so without it no position is read at
        // start and only onResume can read one later.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, new RequestLocationCheckCallback(this));
        }

        // A reply whose status is not 1, or one that fails to parse, leaves the fields null and
        // the texts unchanged; network errors are ignored.
        RequestQueueSingleton.getInstance(this).add(new RequestInfoRequest(this, Request.Method.POST, ApiUrls.caseRequest, (Response.Listener<String>) response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getInt and getString throw JSONException when a key is missing, which skips the
                // rest of the assignments, so a partial reply can leave some fields set and others
                // null.
                if (jsonObject.getInt("status") == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    userName = data.getString("name");
                    userMobile = data.getString("mobile");
                    userAddress = data.getString("address");
                    userLat = data.getString("lat");
                    userLng = data.getString("long");
                    userCity = data.getString("city");
                    nameText.setText(userName);
                    mobileText.setText(userMobile);
                    addressText.setText(userAddress);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> { }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the settings or the permission prompt: read the position again.
        if (locationReady && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, new RequestLocationTextCallback(this));
        }
    }

    public static boolean isLocationReady(RequestInfoActivity activity) {
        return activity.locationReady;
    }

    public static void setLocationReady(RequestInfoActivity activity, boolean ready) {
        activity.locationReady = ready;
    }

    public static double getCurrentLat(RequestInfoActivity activity) {
        return activity.currentLat;
    }

    public static void setCurrentLat(RequestInfoActivity activity, double latitude) {
        activity.currentLat = latitude;
    }

    public static double getCurrentLng(RequestInfoActivity activity) {
        return activity.currentLng;
    }

    public static void setCurrentLng(RequestInfoActivity activity, double longitude) {
        activity.currentLng = longitude;
    }

    public static FusedLocationProviderClient getFusedLocationClient(RequestInfoActivity activity) {
        return activity.fusedLocationClient;
    }

    /**
     * Hands out the helper's own request object, so locationHelper must be created before anything
     * calls this.
     */
    public static LocationRequest getLocationRequest(RequestInfoActivity activity) {
        return activity.locationHelper.locationRequest;
    }

    public static LocationCallback getLocationCallback(RequestInfoActivity activity) {
        return activity.locationCallback;
    }

    /**
     * Turns the coordinates into an address line through LocationHelper; when that returns null,
     * the previous address text stays shown.
     */
    public static void reverseGeocode(RequestInfoActivity activity, double latitude, double longitude) {
        String addressLine = LocationHelper.addressLine(activity, latitude, longitude);
        if (addressLine != null) {
            activity.currentAddressText.setText(addressLine);
        }
    }
}
