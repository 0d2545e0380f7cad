/*
 * Handles a failed location-settings check by status code. RESOLUTION_REQUIRED launches the
 * system's enable-location dialog from the helper's Activity, so the user's answer comes back to
 * that Activity's onActivityResult under request code 1001. SETTINGS_CHANGE_UNAVAILABLE is logged
 * and shown as a long toast, and any other code does nothing.
 */
package app.location;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationSettingsFailureListener implements OnFailureListener {
    public final LocationHelper helper;

    public LocationSettingsFailureListener(LocationHelper helper) {
        this.helper = helper;
    }

    /**
     * Assumes the failure is always an ApiException; any other exception throws ClassCastException
     * here.
     */
    @Override
    public void onFailure(Exception e) {
        int statusCode = ((ApiException) e).getStatusCode();
        switch (statusCode) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {

                    // Exceptions with RESOLUTION_REQUIRED are ResolvableApiException instances
                    // carrying the PendingIntent for the dialog.
                    ResolvableApiException rae = (ResolvableApiException) e;
                    Activity activity = (Activity) helper.context;
                    
                    // Show the resolution dialog; the result arrives in onActivityResult().
                    if (rae.getResolution() != null) {
                        // The Activity must check request code 1001 in onActivityResult to learn
                        // whether the user turned location on.
                        activity.startIntentSenderForResult(rae.getResolution().getIntentSender(), 1001, null, 0, 0, 0);
                    }
                } catch (IntentSender.SendIntentException sendEx) {
                    // A failed launch is only logged; no dialog appears and nothing is reported
                    // back.
                    Log.i("ContentValues", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                Log.e("ContentValues", errorMessage);
                Toast.makeText((Activity) helper.context, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
