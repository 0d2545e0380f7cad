/*
 * Checks task-type choice, the bike taxi ride and the task history under Robolectric, using order
 * 104 and riders 7 and 8. The order helper builds the intent the task and bike taxi screens get,
 * always as a bike taxi order with the customer's address and coordinates as string extras. The
 * bike taxi test follows the ride's sequence: pick a destination, see the quote, start the ride,
 * then end it, first with a forced failure. The history test checks the counts per status, the red
 * mark on declined rows and its reset when a row is rebound, and the empty and failing cases.
 */
package com.brirotra.lazyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PreferenceStore;
import app.ui.dialog.DialogIds;

import com.brirotra.lazyme.activity.BikeTaxiActivity;
import com.brirotra.lazyme.activity.FoodDeliveryActivity;
import com.brirotra.lazyme.activity.TaskActivity;
import com.brirotra.lazyme.activity.TaskCompletedActivity;
import com.brirotra.lazyme.activity.TaskHistoryActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Jobs 7, 11, 12 and 16: task type, bike taxi, the completed screen and the task history. */
public class TaskFlowTest extends AppTest {

    /**
     * Every extra is a String, coordinates included, matching what RequestInfoActivity hands on;
     * order_type is bt whatever screen is opened.
     */
    private static Intent order(Class<? extends Activity> screen, String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderid", orderId).putExtra("order_type", "bt")
                .putExtra("uAddress", "Old Town, Bhubaneswar").putExtra("ulat", "20.2382").putExtra("ulang", "85.8338").putExtra("uCity", "Bhubaneswar");
    }

    @Test
    public void taskTypeStoresTheChargeAndOpensTheServersScreen() {
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, order(TaskActivity.class, "104")).setup().get();
        // The charge is stored after the screen opens, so the test waits for the key to exist
        // before reading its value.
        await(() -> new PreferenceStore(activity).prefs.contains("fdnbs_service_charge"));
        assertEquals("30", new PreferenceStore(activity).prefs.getString("fdnbs_service_charge", ""));

        setWifiOnly();
        // Choosing food delivery opens a confirmation dialog built from DialogIds views, titled
        // with the chosen type.
        activity.findViewById(R.id.fooddelivery).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Food Delivery", ((TextView) dialog.findViewById(DialogIds.title)).getText().toString());
        dialog.findViewById(DialogIds.positiveBtn).performClick();
        // Confirming records fd as the order's type on the server and starts FoodDeliveryActivity.
        // It replaces bt with fd and carries the customer fields on.
        Intent next = awaitStarted(activity);
        assertEquals(FoodDeliveryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("orderid"));
        assertEquals("fd", next.getStringExtra("order_type"));
        assertEquals("Bhubaneswar", next.getStringExtra("uCity"));
        assertEquals("fd", server.orders.get("104").get("order_type"));
    }

    /**
     * Builds a place-picker result with a Place under extra_place. Its address is the name plus ",
     * Odisha", which the delivery_loc check later expects.
     */
    private static Intent picked(String name, double lat, double lng) {
        return new Intent().putExtra("extra_place", new Place("p", name, name + ", Odisha", new LatLng(lat, lng)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bikeTaxiQuotesStartsAndEndsTheRide() {
        setWifiOnly();
        BikeTaxiActivity activity = Robolectric.buildActivity(BikeTaxiActivity.class, order(BikeTaxiActivity.class, "104")).setup().get();
        // Request code 1 is handled as the destination pick. A point far from the pickup is
        // refused with the distance message, and the price stays 0.
        activity.onActivityResult(1, Activity.RESULT_OK, picked("Puri Beach", 19.7983, 85.8249));
        await(() -> shownText(activity).contains("Distance exceded limit"));
        assertEquals("0", text(activity, R.id.price));

        activity.onActivityResult(1, Activity.RESULT_OK, picked("Esplanade One Mall", 20.2906, 85.8447));
        // Waiting for the price to leave 0 avoids reading the quote from before this pick.
        await(() -> !text(activity, R.id.price).equals("0"));
        // 5.9 km at 8 a km on a base of 20, plus the service charge of 10
        assertEquals("77", text(activity, R.id.price));

        // Start ride asks for confirmation first. After the positive button, the server holds
        // start_ride_status 1 and the destination latitude, the delivery location shows the picked
        // address, and the navigate button turns visible.
        activity.findViewById(R.id.startride).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> text(activity, R.id.delivery_loc).equals("Esplanade One Mall, Odisha") && activity.navigateButton.getVisibility() == 0);
        assertEquals("1", server.orders.get("104").get("start_ride_status"));
        assertEquals("20.2906", server.orders.get("104").get("desti_lat"));
        // The navigation intent uses the google.navigation scheme with the picked destination's
        // coordinates.
        assertEquals("google.navigation:q=20.2906,85.8447", shadowOf(activity).getNextStartedActivity().getDataString());

        SlideToActView endRide = activity.findViewById(R.id.endride);
        // A failed end must show the error and reset the slider, so the rider can slide again once
        // repair() lets the request through.
        failing("btpd_end_ride.php");
        endRide.completeSlider();
        await(() -> shownText(activity).contains("Something went wrong ! try again") && !endRide.isCompleted());
        repair();
        endRide.completeSlider();
        Intent next = awaitStarted(activity);
        assertEquals(TaskCompletedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("completed", server.orders.get("104").get("state"));
        // The bike taxi records its quoted price, 77, as the service charge, unlike the flat 30 of
        // the store trips.
        assertEquals("77", server.orders.get("104").get("service_charge"));
    }

    @Test
    public void historyListsTheRidersTasksAndMarksDeclinedRed() {
        setWifiOnly();
        // Each status filter for rider 7 gets a fresh screen. A non-null adapter marks that the
        // list has loaded, and its size must be 3 in total, 1 completed and 1 declined.
        String[][] cases = {{"total", "3"}, {"completed", "1"}, {"declined", "1"}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskHistoryActivity.class).putExtra("boy_id", "7").putExtra("task_status", c[0]);
            TaskHistoryActivity activity = Robolectric.buildActivity(TaskHistoryActivity.class, intent).setup().get();
            await(() -> activity.adapter != null);
            assertEquals(Integer.parseInt(c[1]), activity.adapter.getItemCount());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskHistoryActivity.class).putExtra("boy_id", "7").putExtra("task_status", "declined");
        TaskHistoryActivity activity = Robolectric.buildActivity(TaskHistoryActivity.class, intent).setup().get();
        // Waits for the one declined row to be laid out before reading its status view, which
        // shows the task's title in red.
        await(() -> ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildCount() == 1);
        TextView status = ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.status);
        assertEquals("Parcel to Cuttack", status.getText().toString());
        assertEquals(Color.RED, status.getCurrentTextColor());
        // the declined row's view, reused for another order, takes the normal colour back
        RecyclerView.ViewHolder row = activity.adapter.onCreateViewHolder(activity.recyclerView, 0);
        activity.adapter.onBindViewHolder(row, 0);
        activity.adapter.orders.add(new HashMap<>(activity.taskList.get(0)));
        activity.adapter.orders.get(1).put("decline_status", "0");
        activity.adapter.onBindViewHolder(row, 1);
        assertNotEquals(Color.RED, ((TextView) row.itemView.findViewById(R.id.status)).getCurrentTextColor());

        // Rider 8 has no tasks, so the list stays empty and the no-data view shows.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), TaskHistoryActivity.class).putExtra("boy_id", "8").putExtra("task_status", "total");
        TaskHistoryActivity empty = Robolectric.buildActivity(TaskHistoryActivity.class, none).setup().get();
        await(() -> empty.findViewById(R.id.nodatafound).getVisibility() == 0);
        assertTrue(empty.taskList.isEmpty());

        // With the history script failing, the screen must still end on the no-data view with its
        // progress bar gone. The request counter must reach exactly 4.
        AtomicInteger calls = failing("task_history_details.php");
        TaskHistoryActivity down = Robolectric.buildActivity(TaskHistoryActivity.class, none).setup().get();
        await(() -> down.findViewById(R.id.nodatafound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, down.progressBar.getVisibility());
        assertEquals(4, calls.get());
    }
}
