/*
 * An abstract base for a delivery screen reads the order and customer from the starting intent and
 * loads the service charge and the nearby stores. It then lets the rider post status steps, notes,
 * an invoice picture and the end of the trip. Subclasses build each request around the listeners
 * handed to them and supply the store adapter and the dialog's cancel listener. This class only
 * queues those requests and reacts to the replies. A reply counts as a success only when its JSON
 * status is 1, which succeeded checks while also showing the failure toast. The service charge is
 * saved in preferences when loaded and read back by endRide, so it travels between the two
 * requests.
 */
package com.brirotra.lazyme.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.RequestQueueSingleton;
import app.prefs.PreferenceStore;

import com.android.volley.Request;
import com.android.volley.Response;
import com.brirotra.lazyme.R;
import com.ncorti.slidetoact.SlideToActView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Food delivery and nearby store: the stores near the customer, the order's status steps and
 * notes, the invoice picture and the end of the trip. Each screen sends its own requests.
 */
public abstract class StoreDeliveryActivity extends AppCompatActivity {
    /**
     * Codes for the invoice activities; onActivityResult treats any code other than TAKE_INVOICE
     * as a gallery pick.
     */
    public static final int TAKE_INVOICE = 11, PICK_INVOICE = 12;

    public String orderId, orderType, userLat, userLng, userAddress, userCity;
    /**
     * Each map holds the six store keys copied in searchStores; the list is reused, and each
     * successful search clears and refills it.
     */
    public ArrayList<HashMap<String, String>> stores = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView noDataText, serviceChargeText, orderStatusText;
    public Spinner statusSpinner;
    public SlideToActView endRideSlider;
    public PreferenceStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_delivery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was just called, so the action bar is present here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        preferences = new PreferenceStore(this);

        orderId = getIntent().getStringExtra("orderid");
        orderType = getIntent().getStringExtra("order_type");
        userLat = getIntent().getStringExtra("ulat");
        userLng = getIntent().getStringExtra("ulang");
        userAddress = getIntent().getStringExtra("uAddress");
        userCity = getIntent().getStringExtra("uCity");

        ((TextView) findViewById(R.id.uaddress)).setText(userAddress);
        serviceChargeText = findViewById(R.id.service_charge);
        orderStatusText = findViewById(R.id.order_status);
        noDataText = findViewById(R.id.nodatafound);
        progressBar = findViewById(R.id.progress);
        statusSpinner = findViewById(R.id.status_spinner);
        endRideSlider = findViewById(R.id.endride);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.update_status).setOnClickListener(v -> sendStatus(statusSpinner.getSelectedItem().toString()));
        findViewById(R.id.add_note).setOnClickListener(v -> showNoteDialog());
        findViewById(R.id.take_invoice).setOnClickListener(v -> startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_INVOICE));
        findViewById(R.id.pick_invoice).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_INVOICE));
        // Only a network error resets the slider; a reply with another status leaves it in its
        // completed state.
        endRideSlider.setOnSlideCompleteListener(view -> endRide());

        RequestQueueSingleton.getInstance(this).add(serviceChargeRequest(response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 1) {
                    String price = jsonObject.getString("price");
                    // Saved before being shown so endRide can read it later; it is only saved when
                    // the status is 1.
                    preferences.editor.putString("fdnbs_service_charge", price).commit();
                    serviceChargeText.setText("Service charge ₹ " + price);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> { }));
        // Runs alongside the charge request; the two replies can arrive in either order.
        searchStores();
    }

    public final void searchStores() {
        // The spinner is hidden again on any reply or error.
        progressBar.setVisibility(View.VISIBLE);
        RequestQueueSingleton.getInstance(this).add(storeSearchRequest(response -> {
            progressBar.setVisibility(View.GONE);
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 1) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    // Clearing only on success keeps the previous list when a search fails.
                    stores.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        // optString stores "" for a missing key, so every map has all six keys.
                        for (String key : new String[]{"hotel_name", "tag_line", "distance", "latitude", "longitude", "mobile"}) {
                            map.put(key, item.optString(key));
                        }
                        stores.add(map);
                    }
                    // A new adapter is built on each successful search rather than notifying the
                    // old one.
                    adapter = storeAdapter(stores);
                    recyclerView.setAdapter(adapter);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                noDataText.setVisibility(View.VISIBLE);
            }
        }, error -> progressBar.setVisibility(View.GONE)));
    }

    /**
     * The step text is both sent and shown, and the label changes only after a successful reply.
     */
    public final void sendStatus(String step) {
        RequestQueueSingleton.getInstance(this).add(statusRequest(response -> {
            if (succeeded(response)) {
                orderStatusText.setText(step);
            }
        }, error -> { }, step));
    }

    /**
     * The note is read and trimmed when Send is tapped, and an empty note is sent as well.
     */
    public final void showNoteDialog() {
        EditText noteField = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Order note")
                .setView(noteField)
                .setPositiveButton("Send", (dialog, which) -> RequestQueueSingleton.getInstance(this).add(noteRequest(response -> {
                    if (succeeded(response)) Toast.makeText(this, "Note saved", Toast.LENGTH_SHORT).show();
                }, error -> { }, noteField.getText().toString().trim())))
                .setNegativeButton("Cancel", dismissListener())
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or a result with no intent sends nothing.
        if (resultCode != RESULT_OK || intent == null) return;
        try {
            // The camera result carries a small bitmap in the "data" extra, while a gallery pick
            // is decoded in full from its content URI.
            Bitmap invoice = requestCode == TAKE_INVOICE ? (Bitmap) intent.getExtras().get("data")
                    : MediaStore.Images.Media.getBitmap(getContentResolver(), intent.getData());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 80; Base64.DEFAULT breaks the text into lines.
            invoice.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
            String image = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
            RequestQueueSingleton.getInstance(this).add(invoiceRequest(response -> {
                if (succeeded(response)) Toast.makeText(this, "Invoice uploaded", Toast.LENGTH_SHORT).show();
            }, error -> { }, image));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void endRide() {
        // Empty when no charge was ever saved, and that empty value is then sent as the charge.
        String serviceCharge = preferences.prefs.getString("fdnbs_service_charge", "");
        RequestQueueSingleton.getInstance(this).add(endRideRequest(response -> {
            if (succeeded(response)) {
                Toast.makeText(this, "Trip Finished", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, TaskCompletedActivity.class));
                // Finishing keeps this screen out of the back stack once the trip ends.
                finish();
            }
        }, error -> {
            Toast.makeText(this, "Something went wrong ! try again", Toast.LENGTH_SHORT).show();
            endRideSlider.resetSlider();
        }, serviceCharge));
    }

    /**
     * Also true-or-false for malformed JSON, which counts as a failure, so callers only handle the
     * success case and leave the toast to this method.
     */
    public final boolean succeeded(String response) {
        try {
            if (new JSONObject(response).getInt("status") == 1) return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "Something went wrong ! try again", Toast.LENGTH_SHORT).show();
        return false;
    }

    // The screen's own requests, all POST, and its list adapter and dialog button.
    public abstract Request<String> serviceChargeRequest(Response.Listener<String> listener, Response.ErrorListener errorListener);

    public abstract Request<String> storeSearchRequest(Response.Listener<String> listener, Response.ErrorListener errorListener);

    /**
     * step is the spinner's selected text.
     */
    public abstract Request<String> statusRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String step);

    public abstract Request<String> noteRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String note);

    /**
     * image is the Base64 text of the JPEG.
     */
    public abstract Request<String> invoiceRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String image);

    /**
     * serviceCharge is the saved charge, possibly empty.
     */
    public abstract Request<String> endRideRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String serviceCharge);

    /**
     * Called with the shared list after each successful search.
     */
    public abstract RecyclerView.Adapter storeAdapter(ArrayList<HashMap<String, String>> stores);

    /**
     * Used for the note dialog's Cancel button.
     */
    public abstract DialogInterface.OnClickListener dismissListener();
}
