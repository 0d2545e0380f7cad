/*
 * Fused location callback for the request info screen. For each non-null location in a result, it
 * stores the coordinates in the activity as numbers and as text and asks the activity to reverse
 * geocode them. When the activity's location-ready flag is false, it unregisters the activity's
 * stored callback from the fused location client.
 */
package app.handlers;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;

import com.google.android.gms.location.LocationResult;
import com.brirotra.lazyme.activity.RequestInfoActivity;

public class RequestLocationCallback extends LocationCallback {

    public final RequestInfoActivity activity;

    public RequestLocationCallback(RequestInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // A null result is ignored, leaving the stored coordinates unchanged.
        if (locationResult == null) {
            return;
        }

        // A result can hold several locations; each non-null one overwrites the last, so the final
        // location in the list is what remains stored, and each one triggers its own reverse
        // geocode.
        for (Location location : locationResult.getLocations()) {
            if (location != null) {
                RequestInfoActivity.setCurrentLat(activity, location.getLatitude());
                RequestInfoActivity.setCurrentLng(activity, location.getLongitude());

                // The text copies are built from the getters after setting, so they match the
                // stored numbers exactly.
                activity.currentLatText = String.valueOf(RequestInfoActivity.getCurrentLat(activity));
                activity.currentLngText = String.valueOf(RequestInfoActivity.getCurrentLng(activity));
                RequestInfoActivity.reverseGeocode(activity, RequestInfoActivity.getCurrentLat(activity), RequestInfoActivity.getCurrentLng(activity));

                // When the flag is false, updates stop after this result; when it is true, updates
                // keep arriving.
                if (!RequestInfoActivity.isLocationReady(activity)) {

                    // The null check skips removal when the activity has no fused client.
                    if (RequestInfoActivity.getFusedLocationClient(activity) != null) {
                        // Stop further update
                        RequestInfoActivity.getFusedLocationClient(activity).removeLocationUpdates(RequestInfoActivity.getLocationCallback(activity));
                    }

                }

            }
        }
    }
}
