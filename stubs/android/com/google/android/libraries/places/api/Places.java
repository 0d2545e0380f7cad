// Stand-in for the Places SDK's Places entry point (the SDK is not served). Its client finds
// places from the small data file places.tsv beside it (name, address, latitude, longitude,
// photo colour), by real distance from a point or from the device's last known position.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.SearchNearbyRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Places {
    private Places() {}

    /**
     * Needs no Places.initialize call first, unlike the SDK, which throws IllegalStateException
     * without it.
     */
    public static PlacesClient createClient(Context context) {
        return new LocalPlacesClient(context.getApplicationContext());
    }

    static final class LocalPlacesClient implements PlacesClient {
        private static final double CURRENT_PLACE_RADIUS = 100;
        private final Context context;
        private final List<Place> places = new ArrayList<>();
        private final Map<String, Integer> colours = new HashMap<>();

        LocalPlacesClient(Context context) {
            this.context = context;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    String[] f = line.split("\t");
                    if (f.length < 5 || line.startsWith("#")) continue;
                    String id = "place" + places.size();
                    places.add(new Place(id, f[0], f[1], new LatLng(Double.parseDouble(f[2]), Double.parseDouble(f[3]))));
                    colours.put(id, Color.parseColor(f[4]));
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.tsv unreadable", e);
            }
        }

        private List<Place> within(LatLng center, double radius, int max) {
            List<Place> found = new ArrayList<>();
            for (Place place : places) {
                if (distance(center, place.getLatLng()) <= radius) found.add(place);
            }
            found.sort(Comparator.comparingDouble(p -> distance(center, p.getLatLng())));
            return found.size() > max ? found.subList(0, max) : found;
        }

        @Override
        public Task<List<Place>> searchNearby(SearchNearbyRequest request) {
            return Tasks.forResult(within(request.getCenter(), request.getRadiusMeters(), request.getMaxResultCount()));
        }

        @Override
        @SuppressWarnings("MissingPermission")
        public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location here = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (here == null) here = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (here == null) return Tasks.forException(new IllegalStateException("no device location"));
            LatLng point = new LatLng(here.getLatitude(), here.getLongitude());
            List<PlaceLikelihood> likelihoods = new ArrayList<>();
            for (Place place : within(point, CURRENT_PLACE_RADIUS, Integer.MAX_VALUE)) {
                likelihoods.add(new PlaceLikelihood(place, 1 - distance(point, place.getLatLng()) / CURRENT_PLACE_RADIUS));
            }
            return Tasks.forResult(new FindCurrentPlaceResponse(likelihoods));
        }

        @Override
        public Task<Bitmap> fetchPhoto(PhotoMetadata photoMetadata) {
            Integer colour = colours.get(photoMetadata.getPlaceId());
            if (colour == null) return Tasks.forException(new IllegalArgumentException("unknown place " + photoMetadata.getPlaceId()));
            Bitmap bitmap = Bitmap.createBitmap(photoMetadata.getWidth(), photoMetadata.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            return Tasks.forResult(bitmap);
        }

        static double distance(LatLng a, LatLng b) {
            float[] result = new float[1];
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
            return result[0];
        }
    }
}
