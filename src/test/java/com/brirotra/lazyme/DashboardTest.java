/*
 * Drives DashboardActivity for rider id 7 against the server object from AppTest, whose riders,
 * orders and devices maps let the tests check what each request stored. dashboard() builds the
 * activity and waits until both the decline reasons and the counters have loaded. onDuty() then
 * clicks the duty switch and waits for the order request card. The tests start from one of these,
 * so they run only after the screen's first answers are in. Location comes from the
 * LocationManager shadow, and addresses come from the Geocoding list in DeviceShadows.
 */
package com.brirotra.lazyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.handlers.FcmTokenCallback;
import app.handlers.RetryErrorListener;
import app.prefs.PreferenceStore;

import com.android.volley.VolleyError;
import com.brirotra.lazyme.activity.DashboardActivity;
import com.brirotra.lazyme.activity.RequestInfoActivity;
import com.brirotra.lazyme.activity.TaskHistoryActivity;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/** Jobs 4 to 9: the dashboard against the API stand-in. */
public class DashboardTest extends AppTest {

    private static DashboardActivity dashboard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class).putExtra("boy_id", "7");
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
        // Both conditions are needed because the three decline reasons and a counter text
        // containing its colon are checked separately, and callers read either one right after
        // this returns.
        await(() -> activity.declineReasons.size() == 3 && ((TextView) activity.findViewById(R.id.total_count)).getText().toString().contains(":"));
        return activity;
    }

    private static DashboardActivity onDuty() {
        DashboardActivity activity = dashboard();
        // The request card is hidden while off duty, so checking it first shows the switch click
        // is what makes it appear.
        assertEquals(View.GONE, activity.findViewById(R.id.request_layout).getVisibility());
        activity.findViewById(R.id.duty_switch).performClick();
        await(() -> activity.findViewById(R.id.request_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void goingOnDutyBringsTheOrderRequest() {
        DashboardActivity activity = onDuty();
        // The server stores duty status as the string "1" for on duty.
        assertEquals("1", server.riders.get("7").get("duty_status"));
        assertEquals("On Duty", ((TextView) activity.findViewById(R.id.duty_status)).getText().toString());
        assertEquals("Priya Sahu", ((TextView) activity.findViewById(R.id.request_name)).getText().toString());
    }

    @Test
    public void acceptOpensRequestInfo() {
        DashboardActivity activity = onDuty();
        activity.findViewById(R.id.accept).performClick();
        // Unlike the counter click below, the start after accepting is awaited. The order id
        // passed on must be 101, the order the server also marks accepted.
        Intent next = awaitStarted(activity);
        assertEquals(RequestInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("orderid"));
        assertEquals("accepted", server.orders.get("101").get("state"));
    }

    @Test
    public void declineSendsTheReasonPickedFromTheServersList() {
        DashboardActivity activity = onDuty();
        // The reasons come from the server, and index 0 checks that their order is kept.
        assertEquals("Vehicle breakdown", activity.declineReasons.get(0));
        activity.findViewById(R.id.decline).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking list position 1 picks the second reason in the list, which must be the
        // decline_msg stored with the order.
        dialog.getListView().performItemClick(null, 1, 1);
        await(() -> "declined".equals(server.orders.get("101").get("state")));
        assertEquals("Too far from pickup", server.orders.get("101").get("decline_msg"));
        // The declined counter must then show 2 on the same screen, without rebuilding the
        // activity.
        await(() -> ((TextView) activity.findViewById(R.id.declined_count)).getText().toString().equals("Declined Tasks: 2"));
    }

    @Test
    public void countersShowTheServersCountsAndOpenTheList() {
        DashboardActivity activity = dashboard();
        assertEquals("Total Tasks: 3", ((TextView) activity.findViewById(R.id.total_count)).getText().toString());
        assertEquals("Completed Tasks: 1", ((TextView) activity.findViewById(R.id.completed_count)).getText().toString());
        activity.findViewById(R.id.completed_count).performClick();
        // The counter click starts TaskHistoryActivity at once, so the intent is read directly.
        // Its extras carry the rider id and the status that picks that screen's header.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskHistoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("boy_id"));
        assertEquals("completed", next.getStringExtra("task_status"));
    }

    @Test
    public void ownLocationIsSavedAndSent() {
        // Permission is granted and GPS is enabled before the activity is built, because the
        // dashboard reads the last known location as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(20.2961);
        here.setLongitude(85.8245);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        DashboardActivity activity = dashboard();
        await(() -> "20.2961".equals(server.riders.get("7").get("lat")));
        assertEquals("85.8245", server.riders.get("7").get("long"));
        // Besides being sent, the latitude is saved under the clat preference key.
        assertEquals("20.2961", new PreferenceStore(activity).prefs.getString("clat", ""));

        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Jaydev Vihar, Bhubaneswar");
        // Geocoding answers every lookup with this list, so the moved position resolves to this
        // address line.
        DeviceShadows.Geocoding.addresses = Collections.singletonList(address);
        here.setLatitude(20.2970);
        // Calls the callback the activity registered directly, with a position 0.0009 degrees
        // further north, the way the fused provider would deliver an update.
        DashboardActivity.getLocationCallback(activity).onLocationResult(LocationResult.create(Collections.singletonList(here)));
        assertEquals("Jaydev Vihar, Bhubaneswar", ((TextView) activity.findViewById(R.id.current_address)).getText().toString());
        // The server receives "20.297", the double's string form with its trailing zero dropped.
        await(() -> "20.297".equals(server.riders.get("7").get("lat")));
    }

    @Test
    public void pushTokenRegistersTheDeviceAndNetworkErrorsRetry() {
        DashboardActivity activity = dashboard();
        // This ANDROID_ID is random for each run, so the test reads it rather than hard-coding it.
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        await(() -> server.devices.containsKey("7"));
        assertFalse(server.devices.get("7").get(deviceId).isEmpty());

        // A failed token task must register nothing, and the later count of two covers this.
        new FcmTokenCallback(activity).onComplete(Tasks.forException(new Exception("no token")));
        // A VolleyError with no message is retried and stores device-2's token. The one with the
        // message "refused" is still not stored after the timers run, which leaves two entries:
        // this device and device-2.
        new RetryErrorListener(activity, "device-2", "token-2").onErrorResponse(new VolleyError());
        await(() -> "token-2".equals(server.devices.get("7").get("device-2")));
        new RetryErrorListener(activity, "device-3", "token-3").onErrorResponse(new VolleyError("refused"));
        runTimers();
        assertEquals(2, server.devices.get("7").size());

        // failing makes every device_create.php request fail and counts the calls. A fresh
        // dashboard must give up after four attempts.
        AtomicInteger calls = failing("device_create.php");
        dashboard();
        await(() -> calls.get() == 4);
        // Waits half a second more and checks the count is still four, so no extra retry comes
        // after the fourth.
        long settled = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settled);
        assertEquals(4, calls.get());
    }

    @Test
    public void backTwiceLeaves() {
        DashboardActivity activity = dashboard();
        // The first press only warns. After runTimers the exit window has passed, so the next
        // press warns again, and only a second press within the window finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        runTimers();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
