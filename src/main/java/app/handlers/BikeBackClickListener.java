/*
 * Sends a view click to the bike taxi screen's back handling, so the button behaves like the
 * system back key.
 */
package app.handlers;

import android.view.View;

import com.brirotra.lazyme.activity.BikeTaxiActivity;

public class BikeBackClickListener implements View.OnClickListener {

    public final BikeTaxiActivity activity;

    public BikeBackClickListener(BikeTaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back button click action
        activity.onBackPressed();
    }
}
