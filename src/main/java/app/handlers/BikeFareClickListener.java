package app.handlers;

import a.b.a.m;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.brirotra.lazyme.R;
import com.brirotra.lazyme.activity.BikeTaxiActivity;

/**
 * Fare button on the bike taxi screen; asks the rider to confirm the cash was collected before the
 * ride starts.
 */
public class BikeFareClickListener implements View.OnClickListener {

    public final BikeTaxiActivity activity;
    public final String amount;
    public final String price;
    public final String serviceCharge;
    public final String dropLat;
    public final String dropLong;

    public BikeFareClickListener(BikeTaxiActivity activity, String amount, String price, String serviceCharge, String dropLat, String dropLong) {
        this.activity = activity;
        this.amount = amount;
        this.price = price;
        this.serviceCharge = serviceCharge;
        this.dropLat = dropLat;
        this.dropLong = dropLong;
    }

    @Override
    public void onClick(View v) {
        // An empty amount makes the click do nothing: no dialog and no toast.
        if (!amount.equals("")) {

            if (BikeTaxiActivity.isNetworkAvailable(activity)) {
                m.a_2 builder = new m.a_2(activity);

                AlertController.a_2 params = builder.a_4;
                // The dialog cannot be cancelled by touching outside it or pressing back, so a
                // button must be chosen.
                params.r = false;
                params.c = R.drawable.app_icon;
                params.f = "Fare Collection Confirmation";

                builder.a_4.h = "Have you collected the sum of amout " + amount + " from user";

                // Add the buttons
                BikeConfirmFareListener confirmListener = new BikeConfirmFareListener(BikeFareClickListener.this);
                AlertController.a_2 confirmParams = builder.a_4;
                confirmParams.i = "Confirm";
                confirmParams.k = confirmListener;
                BikeCancelFareListener cancelListener = new BikeCancelFareListener(BikeFareClickListener.this);
                AlertController.a_2 cancelParams = builder.a_4;
                cancelParams.l = "Cancel";
                cancelParams.n = cancelListener;

                // Create the dialog
                builder.b();

            } else {
                Toast.makeText(activity, "No Internet connection found! try again", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
