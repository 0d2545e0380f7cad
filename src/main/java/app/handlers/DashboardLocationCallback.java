/*
 * Handles the result of a one-off last-known-location lookup for the dashboard. A non-null fix is
 * stored on the activity and persisted through saveLocation. A null fix, which the fused provider
 * returns when it has no cached position, starts continuous updates to the activity's location
 * callback, but only when fine or coarse location permission is held.
 */
package app.handlers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.brirotra.lazyme.activity.DashboardActivity;

public class DashboardLocationCallback implements OnSuccessListener<Location> {
    public final DashboardActivity activity;

    public DashboardLocationCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            DashboardActivity.setLatitude(activity, location.getLatitude());
            DashboardActivity.setLongitude(activity, location.getLongitude());
            // Reads the values back through the getters, so the saved pair matches exactly what
            // was just stored.
            DashboardActivity.saveLocation(activity, DashboardActivity.getLatitude(activity), DashboardActivity.getLongitude(activity));
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // The null looper argument delivers the updates on the calling thread's looper.
                DashboardActivity.getFusedLocationClient(activity)
                        .requestLocationUpdates(DashboardActivity.getLocationRequest(activity), DashboardActivity.getLocationCallback(activity), null);
            }
        }
    }
}
