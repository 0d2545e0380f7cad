/*
 * Checks the accepted-order screen under Robolectric. Each test opens it for order 104 through
 * requestInfo. It then reads the screen's text views, clicks its buttons and inspects the intents
 * it starts through the activity's shadow. The last test skips real location updates and calls
 * both location callbacks by hand. It supplies a fixed position and a geocoder answer placed in
 * DeviceShadows.
 */
package com.brirotra.lazyme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.widget.TextView;

import app.handlers.RequestLocationTextCallback;

import com.brirotra.lazyme.activity.RequestInfoActivity;
import com.brirotra.lazyme.activity.TaskActivity;
import com.google.android.gms.location.LocationResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

/** Job 10: the accepted order's details, call, map, own position, and on to the task. */
public class RequestInfoTest extends AppTest {

    /**
     * Builds, creates, starts and resumes the screen with the order id as a string extra. It then
     * waits until userCity is non-null, which the tests treat as the sign that the order's details
     * have arrived; reading the views before that would find them unfilled.
     */
    private static RequestInfoActivity requestInfo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestInfoActivity.class).putExtra("orderid", "104");
        RequestInfoActivity activity = Robolectric.buildActivity(RequestInfoActivity.class, intent).setup().get();
        await(() -> activity.userCity != null);
        return activity;
    }

    /**
     * Reads a view's current text as a String; the cast throws ClassCastException if the id does
     * not belong to a TextView.
     */
    private static String text(RequestInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrdersCustomerAndGoesOnToTheTask() {
        RequestInfoActivity activity = requestInfo();
        assertEquals("Ajay Nayak", text(activity, R.id.username));
        assertEquals("9437000104", text(activity, R.id.mobile));
        assertEquals("Old Town, Bhubaneswar", text(activity, R.id.uaddress));
        // Proceed must carry the order id and the customer's address, coordinates and city on to
        // TaskActivity, all as string extras, so 20.2382 is compared as text rather than as a
        // number.
        activity.findViewById(R.id.proceed).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("orderid"));
        assertEquals("Old Town, Bhubaneswar", next.getStringExtra("uAddress"));
        assertEquals("20.2382", next.getStringExtra("ulat"));
        assertEquals("85.8338", next.getStringExtra("ulang"));
        assertEquals("Bhubaneswar", next.getStringExtra("uCity"));
    }

    @Test
    public void callsOnlyWithThePermissionAndMapsTheCustomersPoint() {
        RequestInfoActivity activity = requestInfo();
        activity.findViewById(R.id.call).performClick();
        // Without CALL_PHONE the click starts a single intent that has no component, which is how
        // Robolectric records a permission request, and no call intent follows it.
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(null, prompt.getComponent());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Granting the permission on the application shadow lets the same button place the call
        // directly, with the number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9437000104", call.getDataString());

        // The map link puts the customer's latitude and longitude into the query.
        activity.findViewById(R.id.direction).performClick();
        assertEquals("https://maps.google.com/maps?q=loc:20.2382,85.8338 (Switch Location)", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void ownPositionBecomesTheShownAddress() {
        RequestInfoActivity activity = requestInfo();
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Saheed Nagar, Bhubaneswar");
        DeviceShadows.Geocoding.addresses = Collections.singletonList(address);
        Location fix = new Location("fused");
        fix.setLatitude(20.2890);
        fix.setLongitude(85.8440);

        // The shown address is the first line of the geocoder list set above. The latitude text is
        // 20.289 because 20.2890 turns into text without its trailing zero, as Double.toString
        // gives it.
        new RequestLocationTextCallback(activity).onSuccess(fix);
        assertEquals("Saheed Nagar, Bhubaneswar", text(activity, R.id.current_address));
        assertEquals("20.289", activity.currentLatText);

        // The geocoder list holds this same Address object, so changing its line before the second
        // delivery shows that the location-result path geocodes again and rewrites the view
        // instead of keeping the earlier text.
        address.setAddressLine(0, "Rasulgarh, Bhubaneswar");
        RequestInfoActivity.getLocationCallback(activity).onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        assertEquals("Rasulgarh, Bhubaneswar", text(activity, R.id.current_address));
    }
}
