/*
 * Passes LocationHelper's boolean result to the request info screen, where it becomes the
 * activity's location-ready flag through RequestInfoActivity.setLocationReady.
 */
package app.handlers;

import app.location.LocationHelper;

import com.brirotra.lazyme.activity.RequestInfoActivity;

public class RequestInfoCallback implements LocationHelper.LocationCallback {

    public final RequestInfoActivity activity;

    public RequestInfoCallback(RequestInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean ready) {
        RequestInfoActivity.setLocationReady(activity, ready);
    }
}
