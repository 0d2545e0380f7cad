/*
 * Handles a last-known-location lookup for the request-info screen. A fix also fills the
 * activity's currentLatText and currentLngText with the coordinates as strings. With no cached
 * fix, continuous updates go to the activity's callback.
 */
package app.handlers;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brirotra.lazyme.activity.RequestInfoActivity;

public class RequestLocationTextCallback implements OnSuccessListener<Location> {
    public final RequestInfoActivity activity;

    public RequestLocationTextCallback(RequestInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            RequestInfoActivity.setCurrentLat(activity, location.getLatitude());
            RequestInfoActivity.setCurrentLng(activity, location.getLongitude());
            RequestInfoActivity.reverseGeocode(activity, RequestInfoActivity.getCurrentLat(activity), RequestInfoActivity.getCurrentLng(activity));
            // Double.toString form, so a latitude of 12.5 becomes the text 12.5.
            activity.currentLatText = String.valueOf(RequestInfoActivity.getCurrentLat(activity));
            activity.currentLngText = String.valueOf(RequestInfoActivity.getCurrentLng(activity));
        } else {
            // No permission test comes before this call, so it relies on location permission
            // already being held when the lookup returns null.
            RequestInfoActivity.getFusedLocationClient(activity)
                    .requestLocationUpdates(RequestInfoActivity.getLocationRequest(activity),
                            RequestInfoActivity.getLocationCallback(activity),
                            null);
        }
    }
}
