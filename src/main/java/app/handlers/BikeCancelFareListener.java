/*
 * Negative button of the fare collection dialog that BikeFareClickListener shows: it writes a
 * debug log line and a short "Cancelled" toast, and starts no ride.
 */
package app.handlers;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

public class BikeCancelFareListener implements DialogInterface.OnClickListener {

    public final BikeFareClickListener fare;

    public BikeCancelFareListener(BikeFareClickListener fare) {
        this.fare = fare;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("MainActivity", "Aborting mission...");
        Toast.makeText(fare.activity, "Cancelled", Toast.LENGTH_SHORT).show();
    }
}
