/*
 * Tests the place picker at three levels: the bike taxi's destination field launching
 * PlacePickerActivity and taking its result back as a fare request, the field's refusal when
 * offline, and the view models beneath. The view model test checks that PlacesViewModel loads each
 * point once, keeps the newest point's result when an older request answers late, and reports
 * ERROR for an unknown location or photo. It also checks that PhotoViewModel turns photo metadata
 * into a bitmap.
 */
package com.brirotra.lazyme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import app.places.data.source.PlaceRepositoryImpl;
import app.places.viewmodel.PhotoViewModel;
import app.places.viewmodel.PlacesViewModel;
import app.places.viewmodel.Resource;

import com.brirotra.lazyme.activity.BikeTaxiActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.libraries.places.api.model.Place;
import com.rtchagas.pingplacepicker.ui.PlacePickerActivity;

import io.reactivex.Single;
import io.reactivex.subjects.SingleSubject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 17: the place picker from the bike taxi's destination field to the fare request. */
public class PlacePickerTest extends AppTest {

    private static BikeTaxiActivity bikeTaxi() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BikeTaxiActivity.class).putExtra("orderid", "104").putExtra("order_type", "bt")
                .putExtra("ulat", "20.2382").putExtra("ulang", "85.8338").putExtra("uAddress", "Old Town, Bhubaneswar");
        return Robolectric.buildActivity(BikeTaxiActivity.class, intent).setup().get();
    }

    @Test
    public void pickedPlaceComesBackToTheBikeTaxiAsAFareRequest() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(20.2690);
        here.setLongitude(85.8420);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The position is set before either activity is built, so it is already there when setup
        // reads it.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        BikeTaxiActivity activity = bikeTaxi();
        activity.findViewById(R.id.delivery_loc).performClick();
        // getNextStartedActivityForResult keeps the original request, and this same intent is
        // later handed back to receiveResult.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlacePickerActivity.class.getName(), pick.getComponent().getClassName());

        PlacePickerActivity picker = Robolectric.buildActivity(PlacePickerActivity.class, pick).setup().get();
        await(() -> picker.places.size() > 0);
        assertEquals("Master Canteen Square", picker.places.get(0).getName());
        assertEquals("City Railway Station", picker.places.get(1).getName());
        // Clicking position 1 picks City Railway Station and must finish the picker with
        // RESULT_OK.
        picker.placeList.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The price must be neither the initial "0" nor empty, which shows the fare answer for the
        // picked place has arrived.
        await(() -> !((TextView) activity.findViewById(R.id.price)).getText().toString().equals("0")
                && !((TextView) activity.findViewById(R.id.price)).getText().toString().isEmpty());
        // The field then shows the picked place's address, not its name.
        assertEquals("Station Road, Bhubaneswar", ((TextView) activity.findViewById(R.id.delivery_loc)).getText().toString());
    }

    @Test
    public void withoutNetworkTheClickOnlyTells() {
        BikeTaxiActivity activity = bikeTaxi();
        setOnline(false);
        activity.findViewById(R.id.delivery_loc).performClick();
        // Offline, no activity is started at all.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet connection found! try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewModelsLoadOnceAPointAndReportErrors() {
        PlaceRepositoryImpl repository = new PlaceRepositoryImpl(Places.createClient(RuntimeEnvironment.getApplication()));
        PlacesViewModel places = new PlacesViewModel(repository);
        app.place.PlaceConfig.Companion.setEnabled(true);
        List<Resource.Status> seen = new ArrayList<>();
        LatLng station = new LatLng(20.2700, 85.8430);
        // Records every status the LiveData emits. observeForever needs no lifecycle owner.
        places.loadNearbyPlaces(station).observeForever(r -> seen.add(r.status));
        await(() -> seen.contains(Resource.Status.SUCCESS));
        assertEquals("City Railway Station", places.placesResult.getValue().data.get(0).getName());
        // Asking again for the same point and then running the timers must add nothing, so the
        // list stays LOADING, SUCCESS.
        places.loadNearbyPlaces(station);
        runTimers();
        assertEquals(List.of(Resource.Status.LOADING, Resource.Status.SUCCESS), seen);
        places.loadNearbyPlaces(new LatLng(20.3540, 85.8190));
        // A new point emits LOADING and SUCCESS again, which makes four entries.
        await(() -> seen.size() == 4);
        assertEquals("KIIT Square", places.placesResult.getValue().data.get(0).getName());

        // a new point's places stay when the previous point's request answers later
        SingleSubject<List<Place>> older = SingleSubject.create(), newer = SingleSubject.create();
        // The repository subclass returns a separate subject for each latitude, so the test
        // decides which answer arrives first.
        PlacesViewModel moving = new PlacesViewModel(new PlaceRepositoryImpl(Places.createClient(RuntimeEnvironment.getApplication())) {
            @Override
            public Single<List<Place>> getNearbyPlaces(LatLng location) {
                return location.latitude == 1 ? older : newer;
            }
        });
        moving.loadNearbyPlaces(new LatLng(1, 1));
        await(older::hasObservers);
        moving.loadNearbyPlaces(new LatLng(2, 2));
        await(newer::hasObservers);
        newer.onSuccess(List.of(new Place("b", "Newer", "B", new LatLng(2, 2))));
        // Newer answers first and Older answers after it. Once the timers run, the result still
        // holds Newer, so the late answer for the old point is dropped.
        await(() -> moving.placesResult.getValue().status == Resource.Status.SUCCESS);
        older.onSuccess(List.of(new Place("a", "Older", "A", new LatLng(1, 1))));
        runTimers();
        assertEquals("Newer", moving.placesResult.getValue().data.get(0).getName());

        // This is a raw array because Java forbids new Resource<Place>[2]. Each slot keeps the
        // latest emission from one load.
        Resource<Place>[] byLocation = new Resource[2];
        places.loadPlaceByLocation(new LatLng(20.2382, 85.8338)).observeForever(r -> byLocation[0] = r);
        // The point (0, 0) must end in ERROR while the first point succeeds.
        places.loadPlaceByLocation(new LatLng(0, 0)).observeForever(r -> byLocation[1] = r);
        await(() -> byLocation[0].status == Resource.Status.SUCCESS && byLocation[1].status == Resource.Status.ERROR);
        assertEquals("Lingaraj Temple", byLocation[0].data.getName());

        PhotoViewModel photo = new PhotoViewModel(repository);
        // An observer is attached, even one that does nothing, so the LiveData is active.
        photo.loadPlacePhoto(byLocation[0].data.getPhotoMetadatas().get(0)).observeForever(r -> { });
        await(() -> photo.result.getValue().status == Resource.Status.SUCCESS);
        // Checks the first pixel of the decoded bitmap, not just the status.
        assertEquals(0xFFC62828, photo.result.getValue().data.getPixel(0, 0));
        PhotoViewModel missing = new PhotoViewModel(repository);
        // An unknown photo reference must end in ERROR with no bitmap.
        missing.loadPlacePhoto(new PhotoMetadata("nowhere", 8, 8)).observeForever(r -> { });
        await(() -> missing.result.getValue().status == Resource.Status.ERROR);
        assertTrue(missing.result.getValue().data == null);
    }
}
