/*
 * Makes sure device location is switched on before the caller continues. The constructor builds
 * one high-accuracy LocationRequest and wraps it in a settings request. ensureLocationEnabled
 * answers true at once when the GPS provider is on. Otherwise it runs the Play services settings
 * check: success is reported through LocationSuccessListener, and failure goes to
 * LocationSettingsFailureListener, which does not call the callback. addressLine is a separate
 * static reverse-geocoding helper.
 */
package app.location;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.location.LocationRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationHelper {

    public Context context;
    public LocationRequest locationRequest;
    public LocationManager locationManager;
    public SettingsClient settingsClient;
    public LocationSettingsRequest settingsRequest;

    /**
     * The context must be an Activity, because ensureLocationEnabled casts it when registering
     * listeners.
     */
    public LocationHelper(Context context) {
        this.context = context;

        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        settingsClient = LocationServices.getSettingsClient(context);

        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Intervals are in milliseconds: updates are requested every 2 s, and the fastest accepted
        // rate is one per 10 s.
        locationRequest.setInterval(2 * 1000);
        locationRequest.setFastestInterval(10 * 1000);

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build();
    }

    public void ensureLocationEnabled(LocationCallback callback) {
        // Fast path: with GPS already on, no settings check is needed, and the callback, if given,
        // runs synchronously before return.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }

        // The check is asynchronous; listeners bound to the Activity are removed when it stops, so
        // a result arriving after that is not delivered.
        Task<LocationSettingsResponse> settingsTask = settingsClient.checkLocationSettings(settingsRequest);
        settingsTask.addOnSuccessListener((Activity)context,new LocationSuccessListener(this, callback));
        settingsTask.addOnFailureListener((Activity)context, new LocationSettingsFailureListener(this));
    }

    /**
     * The first address line of a point, or null when the geocoder knows none.
     */
    public static String addressLine(Context context, double latitude, double longitude) {
        try {
            // Asks for at most one match; a geocoder IO failure is logged and also yields null.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface LocationCallback {
        void onResult(boolean isGranted);
    }


}
