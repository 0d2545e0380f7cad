/*
 * Click handler for the package delivery screen's fare collection button. It holds the delivery
 * values captured at construction. On a click with a non-empty amount and a positive
 * PackageDeliveryActivity.isActivityOnline check, it shows a dialog. That dialog's confirm button
 * (PackageConfirmFareListener) starts the delivery with these values, and its cancel button
 * (PackageCancelFareListener) only shows a toast.
 */
package app.handlers;

import androidx.appcompat.app.AlertDialog;

import android.view.View;
import android.widget.Toast;

import com.brirotra.lazyme.R;
import com.brirotra.lazyme.activity.PackageDeliveryActivity;

public class PackageFareClickListener implements View.OnClickListener {

    public final PackageDeliveryActivity activity;
    public final String amount;
    public final String dropLat;
    public final String dropLong;
    public final String address;
    public final String serviceCharge;

    public PackageFareClickListener(PackageDeliveryActivity activity, String amount, String dropLat, String dropLong, String address, String serviceCharge) {
        this.activity = activity;
        this.amount = amount;
        this.dropLat = dropLat;
        this.dropLong = dropLong;
        this.address = address;
        this.serviceCharge = serviceCharge;
    }

    @Override
    public void onClick(View v) {
        // An empty amount makes the click a silent no-op, and a null amount makes equals throw.
        if (!amount.equals("")) {
            // The online check here is isActivityOnline, not the isNetworkAvailable that the bike
            // screen uses.
            if (PackageDeliveryActivity.isActivityOnline(activity)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // With cancel turned off, only the two buttons can close the dialog.
                builder.setCancelable(false);
                builder.setIcon(R.drawable.app_icon);
                builder.setTitle("Fare collection confirmation");

                builder.setMessage("Have you collected the sum of amout " + amount + " from user");

                // Add the buttons
                PackageConfirmFareListener confirmListener = new PackageConfirmFareListener(PackageFareClickListener.this);
                // Both listeners hold this object and read its fields only when their button is
                // pressed.
                builder.setPositiveButton("Confirm", confirmListener);
                PackageCancelFareListener cancelListener = new PackageCancelFareListener(PackageFareClickListener.this);
                builder.setNegativeButton("Cancel", cancelListener);

                // Create the dialog
                builder.show();

            } else {
                // Offline, the dialog never opens and a short toast asks the user to retry.
                Toast.makeText(activity, "No Internet connection found! try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
