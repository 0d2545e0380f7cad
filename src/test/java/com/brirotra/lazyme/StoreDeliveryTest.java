/*
 * Runs a whole food-delivery or nearby-store trip for order 104 through runTrip, once per screen,
 * each with its own order_type and expected store names. The trip follows the screen's steps in
 * order: the store list, directions to the first store, a status change, a note, an invoice photo,
 * and ending the ride, first failing and then succeeding. Each step is checked against the
 * server's record for the order, read through server.orders, so the effects build up in that one
 * map.
 */
package com.brirotra.lazyme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PreferenceStore;

import com.brirotra.lazyme.activity.FoodDeliveryActivity;
import com.brirotra.lazyme.activity.NearByStoreActivity;
import com.brirotra.lazyme.activity.StoreDeliveryActivity;
import com.brirotra.lazyme.activity.TaskCompletedActivity;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14 and 15: food delivery and nearby store, each through its own requests. */
public class StoreDeliveryTest extends AppTest {

    /**
     * Depth-first search that returns the first EditText in a view tree, used to reach the note
     * dialog's input, which has no id to look up. It returns null when there is none, for example
     * for a leaf view that is not an EditText.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void runTrip(Class<? extends StoreDeliveryActivity> screen, String type, String[] nearest) {
        // Removing invoice_img first means the later containsKey wait can pass only on this trip's
        // own upload.
        server.orders.get("104").remove("invoice_img");
        // clat and clong are the rider's stored position; they become the saddr of the directions
        // link checked below, 20.29,85.82.
        new PreferenceStore(RuntimeEnvironment.getApplication()).editor.putString("clat", "20.29").putString("clong", "85.82").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderid", "104").putExtra("order_type", type)
                .putExtra("ulat", "20.2382").putExtra("ulang", "85.8338").putExtra("uAddress", "Old Town, Bhubaneswar").putExtra("uCity", "Bhubaneswar");
        StoreDeliveryActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Both the rows and the service charge text must be filled before the checks below, which
        // read both.
        await(() -> list.getChildCount() > 0 && ((TextView) activity.findViewById(R.id.service_charge)).length() > 0);
        // Comparing the whole array checks the number of stores kept and their order, nearest
        // first, not just the first name.
        String[] names = new String[activity.adapter.getItemCount()];
        for (int i = 0; i < names.length; i++) names[i] = activity.stores.get(i).get("hotel_name");
        assertArrayEquals(nearest, names);
        assertEquals(nearest[0], ((TextView) list.getChildAt(0).findViewById(R.id.hotel_name)).getText().toString());

        // Directions from the first row run from the stored rider position to that store's own
        // latitude and longitude.
        list.getChildAt(0).findViewById(R.id.direction).performClick();
        assertEquals("https://maps.google.com/maps?saddr=20.29,85.82&daddr=" + activity.stores.get(0).get("latitude") + "," + activity.stores.get(0).get("longitude"),
                shadowOf(activity).getNextStartedActivity().getDataString());

        ((Spinner) activity.findViewById(R.id.status_spinner)).setSelection(1);
        // Changing the spinner sends nothing by itself. The update is sent on this click, and the
        // server's order_status then reads Order Picked for selection 1.
        activity.findViewById(R.id.update_status).performClick();
        await(() -> "Order Picked".equals(server.orders.get("104").get("order_status")));

        // The note goes through a dialog. Its positive button saves the text under a key that
        // includes the order type, note_fd or note_nbs.
        activity.findViewById(R.id.add_note).performClick();
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(note.getWindow().getDecorView()).setText("Extra spicy");
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Extra spicy".equals(server.orders.get("104").get("note_" + type)));

        // The bitmap is handed over as the data extra of a TAKE_INVOICE result. The upload must be
        // Base64 JPEG, so its first two decoded bytes are the JPEG start marker FF D8.
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        activity.onActivityResult(StoreDeliveryActivity.TAKE_INVOICE, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        await(() -> server.orders.get("104").containsKey("invoice_img"));
        byte[] jpeg = Base64.decode(server.orders.get("104").get("invoice_img"), Base64.DEFAULT);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        SlideToActView endRide = activity.findViewById(R.id.endride);
        // With the end-ride script failing, the slider must show the error toast and return to
        // uncompleted, so that a second slide can be made after repair().
        failing("fdnbs_end_ride.php");
        endRide.completeSlider();
        await(() -> ShadowToast.showedToast("Something went wrong ! try again") && !endRide.isCompleted());
        repair();
        endRide.completeSlider();
        // The successful end starts the completed screen, marks the order completed and records 30
        // as the service charge, the same fdnbs charge TaskActivity stores in preferences.
        assertEquals(TaskCompletedActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals("completed", server.orders.get("104").get("state"));
        assertEquals("30", server.orders.get("104").get("service_charge"));
    }

    @Test
    public void foodDeliveryRunsTheTripFromTheNearestHotels() {
        runTrip(FoodDeliveryActivity.class, "fd", new String[]{"Hare Krishna", "Dalma Restaurant", "Truptee"});
    }

    @Test
    public void nearbyStoreRunsTheTripFromTheNearestShops() {
        runTrip(NearByStoreActivity.class, "nbs", new String[]{"Book Point", "Fresh Mart", "Apollo Pharmacy"});
    }
}
