/*
 * Supplies the food-delivery variant of the StoreDeliveryActivity flow. Each override returns one
 * object the base flow asks for: a Volley request for one step of the trip, built with the given
 * listeners, or the hotel list adapter, or the dialog dismiss listener. None of these methods adds
 * a request to a queue; they only build it.
 */
package com.brirotra.lazyme.activity;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HotelAdapter;
import app.handlers.DismissClickListener;
import app.handlers.EndRideRequest;
import app.handlers.FoodDeliveryRequest;
import app.handlers.HotelSearchRequest;
import app.handlers.ImageUploadRequest;
import app.handlers.OrderNoteRequest;
import app.handlers.OrderStatusRequest;
import app.location.ApiUrls;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Food delivery: the hotels near the customer, then the trip.
 */
public class FoodDeliveryActivity extends StoreDeliveryActivity {

    @Override
    public Request<String> serviceChargeRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The service-charge step here uses FoodDeliveryRequest with no extra parameters beyond
        // the listeners.
        return new FoodDeliveryRequest(this, Request.Method.POST, ApiUrls.fdnbsServiceCharge, listener, errorListener);
    }

    @Override
    public Request<String> storeSearchRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // userLat, userLng and userCity are fields inherited from StoreDeliveryActivity and hold
        // the customer's position and city.
        return new HotelSearchRequest(this, Request.Method.POST, ApiUrls.lazyStoreListUrl, listener, errorListener, userLat, userLng, userCity);
    }

    @Override
    public Request<String> statusRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String step) {
        // Status steps and notes both post to the note-data URL. Only the request class and its
        // extra parameters differ.
        return new OrderStatusRequest(this, Request.Method.POST, ApiUrls.fdnbsNoteData, listener, errorListener, step);
    }

    @Override
    public Request<String> noteRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String note) {
        // orderType, also inherited, is sent along with the note.
        return new OrderNoteRequest(this, Request.Method.POST, ApiUrls.fdnbsNoteData, listener, errorListener, orderType, note);
    }

    @Override
    public Request<String> invoiceRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String image) {
        return new ImageUploadRequest(this, Request.Method.POST, ApiUrls.fdnbsInvoiceImg, listener, errorListener, image);
    }

    @Override
    public Request<String> endRideRequest(Response.Listener<String> listener, Response.ErrorListener errorListener, String serviceCharge) {
        // serviceCharge is chosen by the caller and sent with the end-of-ride request.
        return new EndRideRequest(this, Request.Method.POST, ApiUrls.fdnbsEndRide, listener, errorListener, serviceCharge);
    }

    @Override
    public RecyclerView.Adapter storeAdapter(ArrayList<HashMap<String, String>> stores) {
        // The hotel adapter gets this activity and the list of store rows, each row a map of
        // string fields.
        return new HotelAdapter(this, stores);
    }

    @Override
    public DialogInterface.OnClickListener dismissListener() {
        return new DismissClickListener(this);
    }
}
