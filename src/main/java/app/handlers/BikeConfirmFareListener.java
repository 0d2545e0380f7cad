/*
 * Positive button of the fare collection dialog: it passes all six values held by the owning
 * BikeFareClickListener to BikeTaxiActivity.startRide, in the order that method takes them.
 */
package app.handlers;

import android.content.DialogInterface;

import com.brirotra.lazyme.activity.BikeTaxiActivity;

public class BikeConfirmFareListener implements DialogInterface.OnClickListener {

    public final BikeFareClickListener fare;

    public BikeConfirmFareListener(BikeFareClickListener fare) {
        this.fare = fare;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BikeTaxiActivity.startRide(fare.activity, fare.amount, fare.dropLat, fare.dropLong, fare.address, fare.serviceCharge);
    }
}
