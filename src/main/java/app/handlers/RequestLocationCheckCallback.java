/*
 * Handles a last-known-location lookup for the request-info screen. A fix is stored as the
 * activity's current latitude and longitude and then reverse-geocoded. With no cached fix,
 * continuous updates are requested instead and routed to the activity's own location callback.
 */
package app.handlers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brirotra.lazyme.activity.RequestInfoActivity;

public class RequestLocationCheckCallback implements OnSuccessListener<Location> {
    public final RequestInfoActivity activity;

    public RequestLocationCheckCallback(RequestInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            RequestInfoActivity.setCurrentLat(activity, location.getLatitude());
            RequestInfoActivity.setCurrentLng(activity, location.getLongitude());
            // Geocodes the values read back from the activity, so it works on exactly what was
            // just stored.
            RequestInfoActivity.reverseGeocode(activity, RequestInfoActivity.getCurrentLat(activity), RequestInfoActivity.getCurrentLng(activity));
        } else {
            // requestLocationUpdates throws SecurityException without fine or coarse location
            // permission, so when neither is held nothing happens and the stored coordinates stay
            // unchanged.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                RequestInfoActivity.getFusedLocationClient(activity)
                        .requestLocationUpdates(RequestInfoActivity.getLocationRequest(activity),
                                RequestInfoActivity.getLocationCallback(activity),
                                null);
            }
        }
    }
}
