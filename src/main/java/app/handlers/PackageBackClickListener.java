/*
 * Sends a view click to the package delivery screen's back handling, so the button behaves like
 * the system back key.
 */
package app.handlers;

import android.view.View;

import com.brirotra.lazyme.activity.PackageDeliveryActivity;

public class PackageBackClickListener implements View.OnClickListener {

    public final PackageDeliveryActivity activity;

    public PackageBackClickListener(PackageDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back button click action
        activity.onBackPressed();
    }
}
