/*
 * Hands the location check's boolean result, together with the dashboard activity captured at
 * construction, to the activity's static onLocationEnabled handler.
 */
package app.handlers;

import app.location.LocationHelper;

import com.brirotra.lazyme.activity.DashboardActivity;

/**
 * Adapts LocationHelper's boolean result to DashboardActivity.onLocationEnabled.
 */
public class DashboardBoolListener implements LocationHelper.LocationCallback {
    public final DashboardActivity activity;

    public DashboardBoolListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isGranted) {
        DashboardActivity.onLocationEnabled(activity, isGranted);
    }
}
