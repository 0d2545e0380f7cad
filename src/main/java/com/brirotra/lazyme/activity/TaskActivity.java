/*
 * Lets the user pick one of four services from cards, confirm the choice in a custom dialog, then
 * posts it and opens the screen for the order type the server returns. onCreate copies the order
 * id, address, coordinates and city from the launching intent into fields, wires the four cards to
 * onClick, and fetches a service charge into preferences in the background. onClick checks
 * connectivity, maps the tapped card to a short code and a display name, and passes both to
 * showConfirmDialog. The confirm button's listener sends the request, forwards the stored location
 * fields to the next activity, and finishes this one.
 */
package com.brirotra.lazyme.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.handlers.RequestQueueSingleton;
import app.handlers.TaskOrderTypeRequest;
import app.handlers.TaskRequest;
import app.location.ApiUrls;
import app.prefs.PreferenceStore;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.ui.dialog.DialogBuilder;
import app.ui.dialog.DialogIds;
import app.ui.dialog.NegativeButtonListener;
import app.ui.dialog.PositiveButtonListener;


import com.brirotra.lazyme.R;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the click listener for all four cards, so onClick tells them apart by view id.
 */
public class TaskActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Filled from the launching intent's extras in onCreate and passed unchanged to whichever
     * service activity opens; a missing extra is null here and is forwarded as null.
     */
    public String orderId,userAddress,userLat,userLng,userCity;
    /**
     * One progress dialog is shared by every confirm: it is shown when the order request is queued
     * and dismissed by that request's success or error callback.
     */
    public ProgressDialog progressDialog;
    public CardView foodDeliveryCard,bikeTaxiCard,packageDeliveryCard,nearByStoreCard;
    /**
     * Its editor is what the service-charge response writes through.
     */
    public PreferenceStore preferenceHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Depends on setSupportActionBar having run on the line before, so that
        // getSupportActionBar returns the toolbar's action bar and not null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow acts like the back key rather than opening a parent
                // activity.
                onBackPressed();
            }
        });
        progressDialog = new ProgressDialog(this);
        orderId = getIntent().getStringExtra("orderid");
        userAddress = getIntent().getStringExtra("uAddress");
        userLat = getIntent().getStringExtra("ulat");
        userLng = getIntent().getStringExtra("ulang");
        userCity = getIntent().getStringExtra("uCity");
        foodDeliveryCard = (CardView) findViewById(R.id.fooddelivery);
        bikeTaxiCard = (CardView) findViewById(R.id.biketaxi);
        packageDeliveryCard = (CardView) findViewById(R.id.packagedelivery);
        nearByStoreCard = (CardView) findViewById(R.id.nearbystore);

        // Assigned before the request below is queued, because the response listener writes
        // through it.
        preferenceHelper= new PreferenceStore(this);
        foodDeliveryCard.setOnClickListener(this);
        bikeTaxiCard.setOnClickListener(this);
        packageDeliveryCard.setOnClickListener(this);
        nearByStoreCard.setOnClickListener(this);
        // A background fetch with no user feedback: the price is stored only when status is 1,
        // while a malformed body, any other status or a network error leaves the stored charge
        // unchanged.
        TaskRequest fdnbsServiceCharge = new TaskRequest(this, Request.Method.GET,
                ApiUrls.fdnbsServiceCharge,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject serviceObject = new JSONObject(response);
                            if(serviceObject.getInt("status")==1){
                                String servicePrice = serviceObject.getString("price");
                                // commit() writes synchronously and returns only after the value
                                // is stored under "fdnbs_service_charge".
                                preferenceHelper.editor.putString("fdnbs_service_charge",servicePrice).commit();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, (VolleyError error) -> {
                });
        // Queued on the shared Volley queue; this method returns at once and the response is
        // delivered later on the main thread.
        RequestQueueSingleton.getInstance(this).add(fdnbsServiceCharge);
    }


    @Override
    public void onClick(View v) {
        // Starts false, so any state that neither branch below covers, such as both networks
        // suspended, also counts as offline.
        Boolean net = false;
        ConnectivityManager connec = (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
        // The mobile or the Wi-Fi network connected or connecting counts as online; a type the
        // device lacks counts as neither.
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
            // The short code becomes the order request's type argument and the display name fills
            // the dialog's title and message; for example, the bike taxi card gives "bt" and "Bike
            // Taxi".
            String orderType = "";
            String serviceType = "";
            switch (v.getId()){
                case R.id.fooddelivery:
                     orderType = "fd";
                     serviceType = "Food Delivery";
                    break;
                case R.id.biketaxi:
                    orderType = "bt";
                    serviceType = "Bike Taxi";
                    break;
                case R.id.packagedelivery:
                    orderType = "pd";
                    serviceType = "Package Delivery";
                    break;
                case R.id.nearbystore:
                    orderType = "nbs";
                    serviceType = "Near By Store";
                    break;
                // A click from any other view id returns without a dialog or a toast.
                default:
                    return;
            }
            showConfirmDialog(orderType,serviceType);
        }else{
            // The toast is the only feedback; nothing is retried and the user has to tap again.
            Toast.makeText(this, "No internet connection found! try again", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds a non-cancelable dialog whose confirm button posts type through TaskOrderTypeRequest
     * and whose cancel button only shows a toast. DialogBuilder serves here as a holder for the
     * title, texts, colours, image and listeners, which this method reads back to build the Dialog
     * itself. It creates and shows views, so it must run on the main thread.
     */
    public final void showConfirmDialog(final String type, String serviceType) {
        DialogBuilder fancyGifDialog = new DialogBuilder(TaskActivity.this);
        fancyGifDialog.title = serviceType;
        fancyGifDialog.message = "Are you confirm to proceed this task with service type "+serviceType;
        fancyGifDialog.negativeText = "Cancel";
        // Colours go through Color.parseColor, so they must be "#RRGGBB" or "#AARRGGBB"; the
        // leading FF in the negative colour means full opacity.
        fancyGifDialog.positiveColor = "#FF4081";
        fancyGifDialog.positiveText = "Confirm";
        // With cancelable false, the back key and taps outside the dialog do not close it, so the
        // two buttons are the only way out.
        fancyGifDialog.cancelable = false;
        fancyGifDialog.negativeColor = "#FFA9A7A8";
        fancyGifDialog.gifImageResource = R.drawable.giflm;
        // Runs on the positive button. The progress dialog is shown first and is dismissed when the
        // server answers or the request fails.
        fancyGifDialog.positiveListener = () -> {
                        progressDialog.setMessage("Loading");
                        progressDialog.show();
                        // type is the tapped card's code, but the screen opened below follows the
                        // order_type in the response, not type.
                        TaskOrderTypeRequest orderRequest = new TaskOrderTypeRequest(TaskActivity.this, Request.Method.POST,
                                ApiUrls.updateOrderType,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // Dismissed before parsing, so it also goes away when the
                                        // body is not valid JSON.
                                        progressDialog.dismiss();
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            int status = jsonObject.getInt("status");
                                            // A status other than 1 leaves the activity open.
                                            if(status==1){
                                                // This local shadows the orderId field, so the next
                                                // screen gets the server's order_id and not the one
                                                // from this activity's intent.
                                                String orderId = jsonObject.getString("order_id");
                                                String orderType = jsonObject.getString("order_type");
                                                // Each branch opens a different activity with the
                                                // same extras under the keys this activity read,
                                                // plus "order_type"; for example, a status 1
                                                // response with order_type "pd" opens
                                                // PackageDeliveryActivity.
                                                if(orderType.equals("fd")){
                                                    Intent intent = new Intent(TaskActivity.this,FoodDeliveryActivity.class);
                                                    intent.putExtra("ulat",userLat);
                                                    intent.putExtra("ulang",userLng);
                                                    intent.putExtra("uAddress",userAddress);
                                                    intent.putExtra("order_type",orderType);
                                                    intent.putExtra("orderid",orderId);
                                                    intent.putExtra("uCity",userCity);
                                                    startActivity(intent);

                                                }else if(orderType.equals("bt")){
                                                    Intent intent = new Intent(TaskActivity.this,BikeTaxiActivity.class);
                                                    intent.putExtra("ulat",userLat);
                                                    intent.putExtra("ulang",userLng);
                                                    intent.putExtra("uAddress",userAddress);
                                                    intent.putExtra("uCity",userCity);
                                                    intent.putExtra("order_type",orderType);
                                                    intent.putExtra("orderid",orderId);
                                                    startActivity(intent);
                                                }else if(orderType.equals("pd")){
                                                    Intent intent = new Intent(TaskActivity.this,PackageDeliveryActivity.class);
                                                    intent.putExtra("ulat",userLat);
                                                    intent.putExtra("ulang",userLng);
                                                    intent.putExtra("uAddress",userAddress);
                                                    intent.putExtra("uCity",userCity);
                                                    intent.putExtra("order_type",orderType);
                                                    intent.putExtra("orderid",orderId);
                                                    startActivity(intent);
                                                }else if(orderType.equals("nbs")){
                                                    Intent intent = new Intent(TaskActivity.this,NearByStoreActivity.class);
                                                    intent.putExtra("ulat",userLat);
                                                    intent.putExtra("ulang",userLng);
                                                    intent.putExtra("uAddress",userAddress);
                                                    intent.putExtra("uCity",userCity);
                                                    intent.putExtra("order_type",orderType);
                                                    intent.putExtra("orderid",orderId);
                                                    startActivity(intent);
                                                }else{
                                                    // An unknown order type returns before finish(), so
                                                    // the activity stays open.
                                                    return;
                                                }

                                                // Finishing after the next screen starts removes
                                                // this one from the back stack, so back from the
                                                // service screen does not return to the cards.
                                                finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            progressDialog.dismiss();
                                        }
                                    }
                                }, (VolleyError error) -> progressDialog.dismiss(),type);

                        // Queued asynchronously; the positive listener returns right after this
                        // line, before any response arrives.
                        RequestQueueSingleton.getInstance(TaskActivity.this).add(orderRequest);

        };
        // Cancel only shows a toast; no request is made.
        fancyGifDialog.negativeListener = () -> Toast.makeText(TaskActivity.this,"Cancel",Toast.LENGTH_SHORT).show();

        // Build and show the dialog from the configured values
        Dialog dialog = new Dialog(fancyGifDialog.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(fancyGifDialog.cancelable);
        dialog.setContentView(R.layout.fancygifdialog);
        // The DialogIds values must match view ids in the fancygifdialog layout, or findViewById
        // returns null and the setText calls below throw.
        TextView titleText = (TextView) dialog.findViewById(DialogIds.title);
        TextView messageText = (TextView) dialog.findViewById(DialogIds.message);
        Button negativeButton = (Button) dialog.findViewById(DialogIds.negativeBtn);
        Button positiveButton = (Button) dialog.findViewById(DialogIds.positiveBtn);
        ((GifImageView) dialog.findViewById(DialogIds.gifImageView)).setImageResource(fancyGifDialog.gifImageResource);
        titleText.setText(fancyGifDialog.title);
        messageText.setText(fancyGifDialog.message);
        String positiveText = fancyGifDialog.positiveText;
        // A null button text hides that button, so at least one of positiveText or negativeText must stay non-null or
        // the non-cancelable dialog cannot be closed.
        if (positiveText != null) {
            positiveButton.setText(positiveText);
            // The cast requires the button's background in the layout to be a GradientDrawable; a
            // null positiveColor keeps the layout's colour.
            if (fancyGifDialog.positiveColor != null) {
                ((GradientDrawable) positiveButton.getBackground()).setColor(Color.parseColor(fancyGifDialog.positiveColor));
            }
            // The click handler receives the builder, which holds positiveListener, together with
            // the dialog it belongs to.
            positiveButton.setOnClickListener(new PositiveButtonListener(fancyGifDialog, dialog));
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        String negativeText = fancyGifDialog.negativeText;
        // Same steps as the positive button, using the negative text, listener and colour.
        if (negativeText != null) {
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(new NegativeButtonListener(fancyGifDialog, dialog));
            if (fancyGifDialog.negativeColor != null) {
                ((GradientDrawable) negativeButton.getBackground()).setColor(Color.parseColor(fancyGifDialog.negativeColor));
            }
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        dialog.show();

    }



}
