/*
 * Wraps Places client calls as RxJava Singles. Each method builds a Single whose subscription
 * starts one client task, and deliver passes that task's success value or failure to the
 * subscriber. getPlaceByLocation builds on getNearbyPlaces and keeps only the first place. Nothing
 * is sent until a Single is subscribed.
 */
package app.places.data.source;

import android.graphics.Bitmap;

import app.places.data.PlaceRepository;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.SearchNearbyRequest;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Arrays;
import java.util.List;

/**
 * Places and photos from the Places client, each as a Single.
 */
public class PlaceRepositoryImpl implements PlaceRepository {
    /**
     * The search radius in meters around the given point. It goes with a cap of 20 results per
     * nearby search.
     */
    public static final double NEARBY_RADIUS_METERS = 5000;
    public static final int NEARBY_MAX_RESULTS = 20;

    public final PlacesClient placesClient;

    public PlaceRepositoryImpl(PlacesClient placesClient) {
        this.placesClient = placesClient;
    }

    /**
     * Returns a new list on each call with five place fields: id, name, address, coordinates and
     * photo metadata.
     */
    public List<Place.Field> getPlaceFields() {
        return Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.PHOTO_METADATAS);
    }

    public Single<List<Place>> getNearbyPlaces(LatLng location) {
        return Single.create(emitter -> deliver(placesClient.searchNearby(
                new SearchNearbyRequest(location, NEARBY_RADIUS_METERS, NEARBY_MAX_RESULTS)), emitter));
    }

    /**
     * The place nearest to the point, within the nearby radius.
     */
    public Single<Place> getPlaceByLocation(LatLng location) {
        return getNearbyPlaces(location).map(places -> {
            // An empty search becomes an IllegalStateException, which map turns into the Single's
            // error instead of a value.
            if (places.isEmpty()) {
                throw new IllegalStateException("No place near " + location);
            }
            return places.get(0);
        });
    }

    public Single<Bitmap> getPlacePhoto(PhotoMetadata photoMetadata) {
        return Single.create(emitter -> deliver(placesClient.fetchPhoto(photoMetadata), emitter));
    }

    /**
     * Shared bridge from a Play services Task to a Single emitter. The direct executor runs the
     * listener on the thread that completes the task.
     */
    static <T> void deliver(Task<T> task, SingleEmitter<T> emitter) {
        task.addOnSuccessListener(Runnable::run, emitter::onSuccess)
                .addOnFailureListener(Runnable::run, emitter::onError);
    }
}
