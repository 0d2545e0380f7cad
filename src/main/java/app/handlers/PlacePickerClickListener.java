package app.handlers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import b.c.a.a.e.e_2;
import app.place.a_2;
import app.place.b_2;
import app.place.c_2;

import com.brirotra.lazyme.activity.BikeTaxiActivity;
import com.rtchagas.pingplacepicker.ui.PlacePickerActivity;

import e.c.b.g_2;

/**
 * Opens the place picker from the bike taxi screen once the network check passes.
 */
public class PlacePickerClickListener implements View.OnClickListener {

    public final BikeTaxiActivity activity;

    public PlacePickerClickListener(BikeTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Without a network nothing is set up and only a toast is shown.
        if (BikeTaxiActivity.isNetworkAvailable(activity)) {

            Intent intent1 = new Intent();

            // Set your API Key
            a_2.e_4.a("YOUR_API_KEY");
            a_2.e_4.b("YOUR_API_KEY");

            // Any exception during setup or launch returns quietly, so the picker just does not
            // open.
            try {
                Activity activity = this.activity;
                if (activity != null) {
                    Application application = activity.getApplication();
                    g_2.a(application, "activity.application");
                    b_2 initializer = new b_2(application);
                    i.b.b.b_2 sharedOptions = i.b.b.b_2.b;
                    i.b.b.b_2 options = i.b.b.b_2.a();
                    initializer.a(options);
                    b.g.a.a.b_2.a = options;

                    // A nonzero result means Play services cannot be used; the throw is caught
                    // below, so nothing opens.
                    int isGooglePlayServicesAvailable = e_2.c.a(activity, 12451000);
                    if (isGooglePlayServicesAvailable != 0) {
                        throw new b.c.a.a.e.g_2(isGooglePlayServicesAvailable);
                    }

                    // Enable the Nearby Search
                    a_2.e_4.a(activity.getResources().getBoolean(c_2.enable_nearby_search));
                    // Starts the picker for a result; the request code lets the activity match the
                    // returned place.
                    intent1.setClass(activity, PlacePickerActivity.class);
                    this.activity.startActivityForResult(intent1, BikeTaxiActivity.getPlacePickerRequestCode(this.activity));
                    return;
                }
                g_2.a("activity");
            } catch (Exception ex) {
                return;
            }
            // Reached only when the activity is null.
            throw null;
        } else {
            Toast.makeText(activity, "No Internet connection found! try again", Toast.LENGTH_SHORT).show();
        }
    }
}
