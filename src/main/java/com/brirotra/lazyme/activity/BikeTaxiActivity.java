/*
 * Drives one bike-taxi order screen through its server calls. On creation it reads the order and
 * pickup from the launching intent and asks for the order's status, which either shows a ride
 * already under way or leaves the destination open for picking. A picked place triggers a fare
 * request whose success arms the start button. Starting the ride refetches the status and opens
 * map navigation, and the end-ride slider closes the order. Every request goes through the shared
 * Volley queue, and each reply counts as success only when its JSON status is 1.
 */
package com.brirotra.lazyme.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.handlers.BikeBackClickListener;
import app.handlers.BikeEndRideRequest;
import app.handlers.BikeFareClickListener;
import app.handlers.BikeOrderRequest;
import app.handlers.BikePickupRequest;
import app.handlers.BikeStartRideRequest;
import app.handlers.PlacePickerClickListener;
import app.handlers.RequestQueueSingleton;
import app.location.ApiUrls;
import app.prefs.PreferenceStore;
import app.place.PlaceConfig;

import com.android.volley.Request;
import com.android.volley.Response;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.snackbar.Snackbar;
import com.brirotra.lazyme.R;
import com.ncorti.slidetoact.SlideToActView;

import org.json.JSONException;
import org.json.JSONObject;

public class BikeTaxiActivity extends AppCompatActivity {

    public Button startRideButton, navigateButton;
    public ProgressBar progressBar;
    /**
     * Filled from the launching intent in onCreate; userLat and userLng are the pickup point for
     * the fare request, and orderId is sent with each status fetch.
     */
    public String userLat,userLng,userAddress,orderId,orderType;
    public TextView pickupText,deliveryText,priceText,guideText;

    public SlideToActView endRideSlider;

    /**
     * Only a result carrying this code together with RESULT_OK is treated as a picked destination.
     */
    public int  placePickerRequestCode = 1;

    /**
     * Created in onCreate before any request is queued; its service_charge entry carries the
     * latest fare from a status or fare reply to the end-ride request.
     */
    public PreferenceStore preferences;


    /**
     * Posts the order id to the ride-status endpoint and rebuilds the screen from the reply. It
     * runs from onCreate and again after a ride starts, so it handles both states. The progress
     * bar it shows is hidden on each path: status 1, any other status, a JSON error and a network
     * error.
     */
    public final void fetchOrderStatus(String ordersId) {
        progressBar.setVisibility(View.VISIBLE);

        BikeOrderRequest bikeOrderRequest = new BikeOrderRequest(BikeTaxiActivity.this, Request.Method.POST, ApiUrls.btpdRideStatus, (Response.Listener<String>) response -> {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws JSONException when "status" is missing; the catch below then
                    // hides the progress bar and tells the user.
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        progressBar.setVisibility(View.GONE);
                        // Each field below is read with getString, so a missing key jumps to the
                        // catch before the preference or any view is touched.
                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        String orderId = dataObj.getString("id");

                        String startRideStatus = dataObj.getString("start_ride_status");
                        String endRideStatus = dataObj.getString("end_ride_status");
                        String desti_lat = dataObj.getString("desti_lat");
                        String desti_long = dataObj.getString("desti_long");
                        String desti_address = dataObj.getString("desti_address");
                        String price = dataObj.getString("price");
                        String service_charge = dataObj.getString("service_charge");

                        // Stores the price under the service_charge key, which the end-ride slider
                        // later reads and sends; commit writes it before returning.
                        preferences.editor.putString("service_charge", price).commit();
                        // The server sends the flag as text: "1" means the ride has begun, so the
                        // destination is locked and only navigation and ending remain; any other
                        // value, such as "0", reopens the destination for picking.
                        if (startRideStatus.equals("1")){
                            deliveryText.setClickable(false);
                            deliveryText.setFocusable(false);
                            deliveryText.setText(desti_address);
                            priceText.setText(price);
                            guideText.setText("Note: the above amount is final for this ride including service charges of ₹ "+service_charge);
                            startRideButton.setVisibility(View.GONE);
                            navigateButton.setVisibility(View.VISIBLE);
                            endRideSlider.setVisibility(View.VISIBLE);

                            // Captures this reply's coordinates, so each status fetch replaces the
                            // listener with fresh ones; desti_lat 12.97 and desti_long 77.59 give
                            // google.navigation:q=12.97,77.59.
                            navigateButton.setOnClickListener(view -> {
                                Uri gmmIntentUri = Uri.parse("google.navigation:q="+desti_lat+","+desti_long);
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                // Restricts the intent to the Google Maps app instead of letting
                                // the system choose a handler.
                                mapIntent.setPackage("com.google.android.apps.maps");
                                startActivity(mapIntent);

                                Toast.makeText(BikeTaxiActivity.this, "Ride Started", Toast.LENGTH_SHORT).show();
                            });
                        }else {
                            // Navigation and ending stay hidden; the start button keeps whatever
                            // visibility the layout or an earlier fare reply gave it.
                            deliveryText.setClickable(true);
                            deliveryText.setFocusable(true);
                            navigateButton.setVisibility(View.GONE);
                            endRideSlider.setVisibility(View.GONE);
                        }


                    } else {

                        progressBar.setVisibility(View.GONE);
                        // A non-1 status resets the shown fare to 0.
                        priceText.setText("0");
                        Snackbar.make(deliveryText,"Something went wrong ! try again",Snackbar.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Snackbar.make(deliveryText,"Something went wrong ! try again",Snackbar.LENGTH_LONG).show();
                }

        }, error -> {
                // A network or server error only hides the bar and zeroes the fare; no message is
                // shown.
                progressBar.setVisibility(View.GONE);
                priceText.setText("0");
        }, ordersId);

        RequestQueueSingleton.getInstance(this).add(bikeOrderRequest);

    }

    // Lets the fare click listener start the ride.
    public static void startRide(BikeTaxiActivity bikeTaxiActivity,String price,String dLat,String dLong,String address,String serviceCharge){
        bikeTaxiActivity.requestRide(price,dLat,dLong,address,serviceCharge);
    }

    // Lets the place picker click listener use the request code.
    public static int getPlacePickerRequestCode(BikeTaxiActivity bikeTaxiActivity) {
        return bikeTaxiActivity.placePickerRequestCode;
    }

    /**
     * Posts the fare, service charge and destination to the start-ride endpoint. On status 1 it
     * refetches the order status, then shows the end slider and launches navigation to the given
     * coordinates at once. No progress bar is shown, and a JSON error is only logged.
     */
    public final void requestRide(String price,String dLat,String dLong,String address,String serviceCharge) {


        BikeStartRideRequest bikeStartRideRequest = new BikeStartRideRequest(BikeTaxiActivity.this, Request.Method.POST, ApiUrls.btpdStartRide, (Response.Listener<String>) response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");

                    if (status == 1) {


                        // Uses the orderId field from the intent; the refetch runs asynchronously,
                        // so the visibility changes below happen first and its reply later sets
                        // them again.
                        fetchOrderStatus(orderId);

                        endRideSlider.setVisibility(View.VISIBLE);
                        startRideButton.setVisibility(View.GONE);

                        Uri gmmIntentUri = Uri.parse("google.navigation:q="+dLat+","+dLong);
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        mapIntent.setPackage("com.google.android.apps.maps");
                        startActivity(mapIntent);


                    } else {
                        Snackbar.make(deliveryText,"Something went wrong ! try again",Snackbar.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }, error -> Snackbar.make(deliveryText,"Something went wrong ! try again",Snackbar.LENGTH_LONG).show(),
                price, serviceCharge, dLat, dLong, address);

        RequestQueueSingleton.getInstance(this).add(bikeStartRideRequest);
    }


    /**
     * Views must be bound before fetchOrderStatus runs, because its reply listener writes to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bike_taxi);

        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists here because the toolbar was just installed as it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new BikeBackClickListener(this));

        preferences = new PreferenceStore(this);

        orderType = getIntent().getStringExtra("order_type");

        // A missing extra yields null, which is then sent as the order id or shown as the pickup.
        orderId = getIntent().getStringExtra("orderid");
        userAddress = getIntent().getStringExtra("uAddress");
        userLat = getIntent().getStringExtra("ulat");
        userLng = getIntent().getStringExtra("ulang");

        endRideSlider = findViewById(R.id.endride);
        pickupText = findViewById(R.id.pickup_loc);
        deliveryText = findViewById(R.id.delivery_loc);
        startRideButton = findViewById(R.id.startride);
        progressBar = findViewById(R.id.progress);
        priceText = findViewById(R.id.price);
        guideText = findViewById(R.id.guide);
        navigateButton = findViewById(R.id.ridingnavigate);

        // The request is only queued; the pickup text below is set at once, before any reply
        // arrives.
        fetchOrderStatus(orderId);


        pickupText.setText(userAddress);

        // Opens the place picker, whose result comes back through onActivityResult; once a ride
        // has started, the status reply makes this text unclickable.
        deliveryText.setOnClickListener(new PlacePickerClickListener(this));

        // Sends the stored service_charge value, which holds the latest stored price, or an empty
        // string if no reply has stored one yet.
        endRideSlider.setOnSlideCompleteListener(view -> {
            String service_Charge = preferences.prefs.getString("service_charge", "");

            BikeEndRideRequest bikeEndRideRequest = new BikeEndRideRequest(BikeTaxiActivity.this, Request.Method.POST, ApiUrls.btpdEndRide, (Response.Listener<String>) response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");

                    if (status == 1) {
                        Toast.makeText(BikeTaxiActivity.this, "Ride Finished", Toast.LENGTH_SHORT).show();

                        startActivity(new Intent(BikeTaxiActivity.this, TaskCompletedActivity.class));
                        // Finishing removes this screen from the back stack, so Back does not lead
                        // to the ended ride.
                        finish();
                    } else {
                        // A non-1 status shows a message but leaves the slider in its completed
                        // state.
                        Snackbar.make(deliveryText,"Something went wrong ! try again",Snackbar.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
                // The slider is set back so the rider can end the ride again.
                Snackbar.make(deliveryText,"Something went wrong ! try again",Snackbar.LENGTH_LONG).show();
                endRideSlider.resetSlider();
            }, service_Charge);

            RequestQueueSingleton.getInstance(BikeTaxiActivity.this).add(bikeEndRideRequest);

        });

    }



    // True when mobile data or wifi is connected or connecting.
    public static boolean isNetworkAvailable(BikeTaxiActivity bikeTaxiActivity) {
        // Each transport's state comes from NoInternetActivity.stateOf; since the else-if only
        // assigns false again, any state besides connected or connecting, such as suspended or
        // unknown, yields false.
        boolean connected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) bikeTaxiActivity.getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (NoInternetActivity.stateOf(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED || NoInternetActivity.stateOf(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING || NoInternetActivity.stateOf(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING || NoInternetActivity.stateOf(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {

            connected = true;
        } else if (NoInternetActivity.stateOf(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED || NoInternetActivity.stateOf(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {

            connected = false;
        }
        return connected;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other request code, or a cancelled picker, leaves the screen unchanged.
        if (requestCode == placePickerRequestCode && resultCode == RESULT_OK) {

            PlaceConfig.Companion config = PlaceConfig.Companion;

            Place place = config.getPlaceFromIntent(intent);

            // Formatting with %s turns a null name or address into the text null rather than
            // throwing.
            String deliveryLocation = String.format("%s", place.getName());
            String delLat = String.valueOf(place.getLatLng().latitude);
            String delLong = String.valueOf(place.getLatLng().longitude);
            String deliveryLoc = String.format("%s", place.getAddress());

            // The fare is priced from the pickup coordinates taken from the intent to the picked
            // place.
            String ulatitude = userLat;
            String ulongitude = userLng;

            progressBar.setVisibility(View.VISIBLE);

            // Posts pickup and destination coordinates to the fare-by-distance endpoint. Status 1
            // shows the address and fare and arms the start button, status 2 means the distance is
            // over the server's limit, and any other status or an unreadable reply shows a generic
            // message.
            BikePickupRequest bikePickupRequest = new BikePickupRequest(BikeTaxiActivity.this, Request.Method.POST, ApiUrls.fareByDistance, (Response.Listener<String>) response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.getInt("status");
                        if (status == 1 ) {
                            // The fare is read before the screen changes, so a missing or
                            // non-numeric price leaves the earlier destination and fare in place.
                            int price = jsonObject.getInt("price");

                            String serviceCharge = jsonObject.getString("service_charge");
                            String distance = jsonObject.getString("distance");
                            String time = jsonObject.getString("time");

                            deliveryText.setText(deliveryLoc);
                            progressBar.setVisibility(View.GONE);

                            startRideButton.setVisibility(View.VISIBLE);

                            // getInt truncates a numeric price, so 120.5 is shown and stored as
                            // 120, while 120 stays 120.
                            String prices = String.valueOf(price);

                            priceText.setText(prices);
                            guideText.setText("Note: the above amount is final for this ride including service charges of ₹ "+serviceCharge);

                            // Overwrites the price stored by the status fetch, so ending the ride
                            // sends the newest fare.
                            preferences.editor.putString("service_charge",prices).commit();

                            // Each successful pick installs a new listener, so the start button
                            // carries the latest destination and fare.
                            startRideButton.setOnClickListener(new BikeFareClickListener(BikeTaxiActivity.this, prices, delLat, delLong, deliveryLoc,serviceCharge));

                        } else {
                            // error
                            if (status == 2 ) {
                                progressBar.setVisibility(View.GONE);
                                priceText.setText("0");
                                Snackbar.make(deliveryText,"Distance exceded limit",Snackbar.LENGTH_LONG).show();
                            }else {
                                progressBar.setVisibility(View.GONE);
                                priceText.setText("0");
                                Snackbar.make(deliveryText,"Something went wrong ! try again",Snackbar.LENGTH_LONG).show();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        Snackbar.make(deliveryText,"Something went wrong ! try again",Snackbar.LENGTH_LONG).show();
                    }

            }, error -> {
                    // A network error shows no message; only the bar is hidden and the fare reset
                    // to 0.
                    progressBar.setVisibility(View.GONE);
                    priceText.setText("0");
            }, ulatitude, ulongitude, delLat, delLong);


            RequestQueueSingleton.getInstance(BikeTaxiActivity.this).add(bikePickupRequest);

        }
    }
}
