/*
 * Reports true to the stored callback once the settings check succeeds; a null callback makes it a
 * no-op, and the helper argument is not kept.
 */
package app.location;

import android.annotation.SuppressLint;

import com.google.android.gms.tasks.OnSuccessListener;

public class LocationSuccessListener implements OnSuccessListener {
    public final LocationHelper.LocationCallback callback;


    public LocationSuccessListener(LocationHelper helper, LocationHelper.LocationCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Object locationSettingsResponse) {
        if (callback != null) {
            callback.onResult(true);
        }
    }

}
