/*
 * Runs a package-delivery trip for one order. onCreate reads the order and pickup from the intent
 * and fetches the order status. That status picks one of two states: a ride already started (drop
 * point fixed, navigation and end-ride slider shown) or one not started (drop field tappable). A
 * picked drop point comes back through onActivityResult, which asks the server for a fare and sets
 * up the start button. Starting posts the ride, reloads the status and opens navigation; sliding
 * to the end posts the end and moves to TaskCompletedActivity. Each reply is JSON whose "status"
 * of 1 means success.
 */
package com.brirotra.lazyme.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.handlers.PackageBackClickListener;
import app.handlers.PackageEndRideRequest;
import app.handlers.PackageFareClickListener;
import app.handlers.PackageOrderRequest;
import app.handlers.PackagePickupRequest;
import app.handlers.PackageStartRideRequest;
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

/**
 * Package delivery: the bike taxi's flow for a package, from pickup to the picked drop point.
 */
public class PackageDeliveryActivity extends AppCompatActivity {

    public Button startRideButton, navigateButton;
    public ProgressBar progressBar;
    /**
     * userLat and userLng are the customer's coordinates as strings from the intent and go into
     * the fare request as the pickup point. orderId names the order for status requests.
     */
    public String userLat,userLng,userAddress,orderId,orderType;
    public TextView pickupText,deliveryText,priceText,guideText;

    public SlideToActView endRideSlider;

    /**
     * This request code is shared by the picker listener and onActivityResult. Results that carry
     * another code are ignored.
     */
    public int  placePickerRequestCode = 1;

    /**
     * Holds the "service_charge" entry that the end-ride slider reads.
     */
    public PreferenceStore preferences;

    /**
     * Refreshes the screen from the server's record of the order. It runs in onCreate and again
     * after a successful start. The progress bar stays up until a reply; status 1, any other
     * status, a parse error and a network error each hide it.
     */
    public final void fetchOrderStatus(String ordersId) {
        progressBar.setVisibility(View.VISIBLE);

        PackageOrderRequest packageOrderRequest = new PackageOrderRequest(PackageDeliveryActivity.this, Request.Method.POST, ApiUrls.btpdRideStatus, (Response.Listener<String>) response -> {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        progressBar.setVisibility(View.GONE);
                        JSONObject dataObj = jsonObject.getJSONObject("data");

                        String orderId = dataObj.getString("id");

                        String startRideStatus = dataObj.getString("start_ride_status");
                        String endRideStatus = dataObj.getString("end_ride_status");
                        String desti_lat = dataObj.getString("desti_lat");
                        String desti_long = dataObj.getString("desti_long");
                        String desti_address = dataObj.getString("desti_address");
                        String price = dataObj.getString("price");
                        String service_charge = dataObj.getString("service_charge");

                        // The value saved under "service_charge" is the price field, and the
                        // end-ride request later sends whatever this key holds.
                        preferences.editor.putString("service_charge", price).commit();
                        // "1" means the ride is under way: the drop point is fixed to the server's
                        // address and only navigation and end ride remain. Any other value keeps
                        // the drop field open for picking.
                        if (startRideStatus.equals("1")){
                            deliveryText.setClickable(false);
                            deliveryText.setFocusable(false);
                            deliveryText.setText(desti_address);
                            priceText.setText(price);
                            guideText.setText("Note: the above amount is final for this ride including service charges of ₹ "+service_charge);
                            startRideButton.setVisibility(View.GONE);
                            navigateButton.setVisibility(View.VISIBLE);
                            endRideSlider.setVisibility(View.VISIBLE);

                            navigateButton.setOnClickListener(view -> {
                                // Builds a navigation URI to the destination, for example
                                // "google.navigation:q=12.97,77.59", and limits the intent to the
                                // Google Maps package.
                                Uri gmmIntentUri = Uri.parse("google.navigation:q="+desti_lat+","+desti_long);
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                                mapIntent.setPackage("com.google.android.apps.maps");
                                startActivity(mapIntent);

                                Toast.makeText(PackageDeliveryActivity.this, "Ride Started", Toast.LENGTH_SHORT).show();
                            });
                        }else {
                            // startRideButton is not changed here. It is only made visible in
                            // onActivityResult once a fare has been fetched.
                            deliveryText.setClickable(true);
                            deliveryText.setFocusable(true);
                            navigateButton.setVisibility(View.GONE);
                            endRideSlider.setVisibility(View.GONE);
                        }

                    } else {

                        progressBar.setVisibility(View.GONE);
                        // A non-success status also resets the shown price to "0".
                        priceText.setText("0");
                        Snackbar.make(deliveryText,"Something went wrong ! try again",Snackbar.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Snackbar.make(deliveryText,"Something went wrong ! try again",Snackbar.LENGTH_LONG).show();
                }

        }, error -> {
                // A network error hides the bar and zeroes the price without showing a message.
                progressBar.setVisibility(View.GONE);
                priceText.setText("0");
        }, ordersId);

        RequestQueueSingleton.getInstance(this).add(packageOrderRequest);

    }

    /**
     * Static entry point that forwards to requestRide. Its argument order matches the values
     * PackageFareClickListener is given in onActivityResult.
     */
    public static void startRide(PackageDeliveryActivity packageDeliveryActivity,String price,String dLat,String dLong,String address,String serviceCharge){
        packageDeliveryActivity.requestRide(price,dLat,dLong,address,serviceCharge);
    }

    /**
     * price, dLat, dLong, address and serviceCharge come from the fare step. The request takes
     * them in a different order: price, serviceCharge, dLat, dLong, address.
     */
    public final void requestRide(String price,String dLat,String dLong,String address,String serviceCharge) {

        PackageStartRideRequest packageStartRideRequest = new PackageStartRideRequest(PackageDeliveryActivity.this, Request.Method.POST, ApiUrls.btpdStartRide, (Response.Listener<String>) response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");

                    if (status == 1) {

                        // Reloads using the orderId field, so the screen switches to its
                        // started-ride state from the server's record. The lines below show the
                        // slider right away without waiting for that reply.
                        fetchOrderStatus(orderId);

                        endRideSlider.setVisibility(View.VISIBLE);
                        startRideButton.setVisibility(View.GONE);

                        // Navigation starts at once with the picked drop coordinates, not the ones
                        // from the status reload.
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

        RequestQueueSingleton.getInstance(this).add(packageStartRideRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_delivery);

        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new PackageBackClickListener(this));

        preferences = new PreferenceStore(this);

        // Reads the extras "order_type", "orderid", "uAddress", "ulat" and "ulang" (longitude). A
        // missing extra gives null.
        orderType = getIntent().getStringExtra("order_type");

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

        // This only queues the request. Volley delivers the reply on the main thread later, so
        // setting the pickup text first or after makes no difference.
        fetchOrderStatus(orderId);

        pickupText.setText(userAddress);

        // Tapping the drop field hands placePickerRequestCode to the listener, tying its result to
        // the check in onActivityResult.
        deliveryText.setOnClickListener(new PlacePickerClickListener(this, placePickerRequestCode));

        endRideSlider.setOnSlideCompleteListener(view -> {
            // Sends the stored "service_charge" value, or "" if nothing was saved yet.
            String service_Charge = preferences.prefs.getString("service_charge", "");

            PackageEndRideRequest packageEndRideRequest = new PackageEndRideRequest(PackageDeliveryActivity.this, Request.Method.POST, ApiUrls.btpdEndRide, (Response.Listener<String>) response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");

                    if (status == 1) {
                        Toast.makeText(PackageDeliveryActivity.this, "Ride Finished", Toast.LENGTH_SHORT).show();

                        startActivity(new Intent(PackageDeliveryActivity.this, TaskCompletedActivity.class));
                        // finish removes this screen, so going back from the completed screen does
                        // not return to a finished ride.
                        finish();
                    } else {
                        Snackbar.make(deliveryText,"Something went wrong ! try again",Snackbar.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
                Snackbar.make(deliveryText,"Something went wrong ! try again",Snackbar.LENGTH_LONG).show();
                // After a network error the slider is reset, so the rider can slide it again.
                endRideSlider.resetSlider();
            }, service_Charge);

            RequestQueueSingleton.getInstance(PackageDeliveryActivity.this).add(packageEndRideRequest);

        });

    }

    public static boolean isActivityOnline(PackageDeliveryActivity packageDeliveryActivity) {
        // Uses the same connectivity test as NoInternetActivity.
        return NoInternetActivity.isNetworkAvailable(packageDeliveryActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result for the picker request code with RESULT_OK is handled. A cancelled pick
        // changes nothing.
        if (requestCode == placePickerRequestCode && resultCode == RESULT_OK) {

            PlaceConfig.Companion config = PlaceConfig.Companion;

            Place place = config.getPlaceFromIntent(intent);

            String deliveryLocation = String.format("%s", place.getName());
            String delLat = String.valueOf(place.getLatLng().latitude);
            String delLong = String.valueOf(place.getLatLng().longitude);
            // Formatting with %s turns a missing address into the text "null" instead of throwing.
            String deliveryLoc = String.format("%s", place.getAddress());

            // The customer's coordinates are the pickup end of the fare, sent with the picked drop
            // point.
            String ulatitude = userLat;
            String ulongitude = userLng;

            progressBar.setVisibility(View.VISIBLE);

            // Asks the server for the fare between pickup and the picked point. A reply sets the
            // price, note and start button, or clears the price to "0".
            PackagePickupRequest packagePickupRequest = new PackagePickupRequest(PackageDeliveryActivity.this, Request.Method.POST, ApiUrls.fareByDistance, (Response.Listener<String>) response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int status = jsonObject.getInt("status");
                        if (status == 1 ) {
                            int price = jsonObject.getInt("price");

                            String serviceCharge = jsonObject.getString("service_charge");
                            String distance = jsonObject.getString("distance");
                            String time = jsonObject.getString("time");

                            deliveryText.setText(deliveryLoc);
                            progressBar.setVisibility(View.GONE);

                            startRideButton.setVisibility(View.VISIBLE);

                            String prices = String.valueOf(price);

                            priceText.setText(prices);
                            guideText.setText("Note: the above amount is final for this ride including service charges of ₹ "+serviceCharge);

                            // Stores the fare under "service_charge", as fetchOrderStatus does, so
                            // the end-ride request sends this fare.
                            preferences.editor.putString("service_charge",prices).commit();

                            // Each pick installs a new listener holding that pick's values, so the
                            // start button always uses the latest fare and drop point.
                            startRideButton.setOnClickListener(new PackageFareClickListener(PackageDeliveryActivity.this, prices, delLat, delLong, deliveryLoc,serviceCharge));

                        } else {
                            // Status 2 means the server turned down the distance. Any other value
                            // gets the generic message, and both paths reset the price to "0".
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
                    // A network error hides the bar and zeroes the price, and shows no message.
                    progressBar.setVisibility(View.GONE);
                    priceText.setText("0");
            }, ulatitude, ulongitude, delLat, delLong);

            RequestQueueSingleton.getInstance(PackageDeliveryActivity.this).add(packagePickupRequest);

        }
    }
}
