/*
 * Supplies the nearby-store variant of the StoreDeliveryActivity flow, using the shop request
 * classes, ShopAdapter and DismissDialogListener. Each override only builds its object, and none
 * of them queues a request. The URLs are the same as on the food-delivery screen, so the two
 * screens differ only in the classes built.
 */
package com.brirotra.lazyme.activity;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ShopAdapter;
import app.handlers.DismissDialogListener;
import app.handlers.ShopEndRideRequest;
import app.handlers.ShopListRequest;
import app.handlers.ShopSearchRequest;
import app.handlers.ShopImageUploadRequest;
import app.handlers.ShopOrderNoteRequest;
import app.handlers.ShopOrderStatusRequest;
import app.location.ApiUrls;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Nearby store: the shops near the customer, then the trip.
 */
public class NearByStoreActivity extends StoreDeliveryActivity {

    @Override
    public Request<String> serviceChargeRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The service-charge step builds a ShopListRequest. The request class, not the URL, is
        // what sets it apart from the food screen.
        return new ShopListRequest(this, Request.Method.POST, ApiUrls.fdnbsServiceCharge, listener, errorListener);
    }

    @Override
    public Request<String> storeSearchRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // userLat, userLng and userCity are inherited from StoreDeliveryActivity.
        return new ShopSearchRequest(this, Request.Method.POST, ApiUrls.lazyStoreListUrl, listener, errorListener, userLat, userLng, userCity);
    }

    @Override
    public Request<String> statusRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String step) {
        // Status steps and notes share the note-data URL here as well, told apart by request class
        // and parameters.
        return new ShopOrderStatusRequest(this, Request.Method.POST, ApiUrls.fdnbsNoteData, listener, errorListener, step);
    }

    @Override
    public Request<String> noteRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String note) {
        // orderType comes from the base activity and is sent with the note text.
        return new ShopOrderNoteRequest(this, Request.Method.POST, ApiUrls.fdnbsNoteData, listener, errorListener, orderType, note);
    }

    @Override
    public Request<String> invoiceRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String image) {
        return new ShopImageUploadRequest(this, Request.Method.POST, ApiUrls.fdnbsInvoiceImg, listener, errorListener, image);
    }

    @Override
    public Request<String> endRideRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String serviceCharge) {
        // serviceCharge comes from whoever calls endRideRequest.
        return new ShopEndRideRequest(this, Request.Method.POST, ApiUrls.fdnbsEndRide, listener, errorListener, serviceCharge);
    }

    @Override
    public RecyclerView.Adapter storeAdapter(ArrayList<HashMap<String, String>> stores) {
        // ShopAdapter receives this activity and the store rows as string maps.
        return new ShopAdapter(this, stores);
    }

    @Override
    public DialogInterface.OnClickListener dismissListener() {
        return new DismissDialogListener(this);
    }
}
