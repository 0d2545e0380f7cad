/*
 * Follows order 101, of type pd, with its pickup given in the extras. It goes from choosing a drop
 * point through the fare quote and starting the ride to ending it, and checks the order the server
 * stored at each step. The second test calls PackageFareClickListener directly to show that an
 * empty amount, or an offline device, stops it before any dialog opens.
 */
package com.brirotra.lazyme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.handlers.PackageFareClickListener;

import com.brirotra.lazyme.activity.PackageDeliveryActivity;
import com.brirotra.lazyme.activity.TaskCompletedActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.ncorti.slidetoact.SlideToActView;
import com.rtchagas.pingplacepicker.ui.PlacePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 13: package delivery, the bike taxi's flow for a package. */
public class PackageDeliveryTest extends AppTest {

    private static PackageDeliveryActivity packageDelivery() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageDeliveryActivity.class).putExtra("orderid", "101").putExtra("order_type", "pd")
                .putExtra("ulat", "20.2700").putExtra("ulang", "85.8400").putExtra("uAddress", "Unit 4, Bhubaneswar");
        return Robolectric.buildActivity(PackageDeliveryActivity.class, intent).setup().get();
    }

    private static String price(Activity activity) {
        return ((TextView) activity.findViewById(R.id.price)).getText().toString();
    }

    @Test
    public void quotesStartsAndEndsTheDelivery() {
        PackageDeliveryActivity activity = packageDelivery();
        activity.findViewById(R.id.delivery_loc).performClick();
        // The drop field opens the place picker. The picker never runs: its result is passed
        // straight into onActivityResult with request code 1.
        assertEquals(PlacePickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A drop at Puri is far enough away to bring up the distance limit message.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("extra_place", new Place("p", "Puri Beach", "Marine Drive, Puri", new LatLng(19.7983, 85.8249))));
        await(() -> shownText(activity).contains("Distance exceded limit"));
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("extra_place", new Place("p", "KIIT Square", "Patia, Bhubaneswar", new LatLng(20.3540, 85.8190))));
        await(() -> !price(activity).equals("0"));
        // 9.6 km at 8 a km on a base of 20, plus the service charge of 10
        assertEquals("107", price(activity));

        // Starting the ride asks for confirmation. The positive button sends the start request,
        // and the server then holds the drop address and the order type.
        activity.findViewById(R.id.startride).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The visibility value 0 is View.VISIBLE.
        await(() -> "1".equals(server.orders.get("101").get("start_ride_status")) && activity.navigateButton.getVisibility() == 0);
        assertEquals("Patia, Bhubaneswar", server.orders.get("101").get("desti_address"));
        assertEquals("pd", server.orders.get("101").get("order_type"));

        SlideToActView endRide = activity.findViewById(R.id.endride);
        // While end-ride requests fail, the slide must show the error and reset the slider so the
        // rider can slide again. After repair, the second slide completes the order and opens
        // TaskCompletedActivity.
        failing("btpd_end_ride.php");
        endRide.completeSlider();
        await(() -> shownText(activity).contains("Something went wrong ! try again") && !endRide.isCompleted());
        repair();
        endRide.completeSlider();
        assertEquals(TaskCompletedActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals("completed", server.orders.get("101").get("state"));
    }

    @Test
    public void fareButtonNeedsAnAmountAndANetwork() {
        PackageDeliveryActivity activity = packageDelivery();
        // The second argument is empty, and no confirmation dialog may appear.
        new PackageFareClickListener(activity, "", "20.3", "85.8", "Patia", "10").onClick(null);
        assertEquals(null, ShadowDialog.getLatestDialog());
        setOnline(false);
        // With an amount but no network, the listener only shows the toast.
        new PackageFareClickListener(activity, "108", "20.3", "85.8", "Patia", "10").onClick(null);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals("No Internet connection found! try again", ShadowToast.getTextOfLatestToast());
    }
}
