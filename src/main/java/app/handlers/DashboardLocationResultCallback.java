/*
 * Receives continuous location updates for the dashboard. Each non-null fix in a batch is written
 * to the activity, saved and reverse-geocoded, so the activity's latitude and longitude end up
 * holding the last fix in the batch.
 */
package app.handlers;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.brirotra.lazyme.activity.DashboardActivity;

public class DashboardLocationResultCallback extends LocationCallback {
    public final DashboardActivity activity;

    public DashboardLocationResultCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // A null result returns early without touching the activity.
        if (locationResult == null) {
            return;
        }

        for (Location location : locationResult.getLocations()) {
            if (location != null) {
                DashboardActivity.setLatitude(activity, location.getLatitude());
                DashboardActivity.setLongitude(activity, location.getLongitude());
                DashboardActivity.saveLocation(activity, DashboardActivity.getLatitude(activity), DashboardActivity.getLongitude(activity));
                DashboardActivity.reverseGeocodeFor(activity, DashboardActivity.getLatitude(activity), DashboardActivity.getLongitude(activity));

                DashboardActivity.saveLocation(activity, DashboardActivity.getLatitude(activity), DashboardActivity.getLongitude(activity));
                // Updates are removed once the activity reports it is not location-ready, and keep
                // arriving while it is ready. The null check on the client avoids calling
                // removeLocationUpdates on a client that was never set.
                if (!DashboardActivity.isLocationReady(activity) && DashboardActivity.getFusedLocationClient(activity) != null) {
                    DashboardActivity.getFusedLocationClient(activity).removeLocationUpdates(DashboardActivity.getLocationCallback(activity));
                }
            }
        }
    }
}
