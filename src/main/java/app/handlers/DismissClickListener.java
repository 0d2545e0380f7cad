/*
 * Dialog button listener that closes the dialog it is attached to and does nothing else.
 */
package app.handlers;

import android.content.DialogInterface;

import com.brirotra.lazyme.activity.FoodDeliveryActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(FoodDeliveryActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int widget) {
        // Closes the same dialog whose button was pressed.
        dialog.dismiss();
    }
}
