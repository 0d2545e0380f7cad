package app.location;

import a.b.a.n;

import android.content.Context;
import android.location.LocationManager;

import b.c.a.a.i.d_2;
import b.c.a.a.i.e_2;
import b.c.a.a.i.f_2;
import b.c.a.a.i.i_2;
import b.c.a.a.o.k_2;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public class LocationHelper {

    public Context context;
    public LocationRequest locationRequest;
    public LocationManager locationManager;
    public i_2 fusedClient;
    public e_2 settingsRequest;

    /**
     * The context must be an n instance, because ensureLocationEnabled casts it when registering
     * listeners.
     */
    public LocationHelper(Context context) {
        this.context = context;

        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        fusedClient = d_2.b(context);

        locationRequest = new LocationRequest();
        locationRequest.d(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Interval 2 s and fastest interval 10 s, by the calls as written.
        locationRequest.b(2 * 1000);
        locationRequest.j(10 * 1000);

        ArrayList<LocationRequest> locationRequests = new ArrayList<>();
        // Always true here; the request is created just above.
        if (locationRequest != null) {
            locationRequests.add(locationRequest);
        }
        settingsRequest = new e_2(locationRequests,false,false,null);
    }

    /**
     * GPS already on reports true immediately without asking the settings client.
     */
    public void ensureLocationEnabled(LocationCallback callback) {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }

        // Both listeners are scoped to the activity, so they detach when it stops.
        k_2<f_2> settingsTask = fusedClient.a(settingsRequest);
        // On success the callback gets true; on failure it is never called with false.
        settingsTask.a((n)context,new LocationSuccessListener(this, callback));
        settingsTask.a((n)context, new LocationSettingsFailureListener(this));
    }

    public interface LocationCallback {
        void onResult(boolean isGranted);
    }


}
