/*
 * Positive button of the package fare collection dialog: it passes all six values held by the
 * owning PackageFareClickListener to PackageDeliveryActivity.startRide, in the order that method
 * takes them.
 */
package app.handlers;

import android.content.DialogInterface;

import com.brirotra.lazyme.activity.PackageDeliveryActivity;

public class PackageConfirmFareListener implements DialogInterface.OnClickListener {

    public final PackageFareClickListener fare;

    public PackageConfirmFareListener(PackageFareClickListener fare) {
        this.fare = fare;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PackageDeliveryActivity.startRide(fare.activity, fare.amount, fare.dropLat, fare.dropLong, fare.address, fare.serviceCharge);
    }
}
