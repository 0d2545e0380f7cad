// Stand-in for the Places SDK's PlacesClient (the SDK is not served): the calls this project makes.
package com.google.android.libraries.places.api.net;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public interface PlacesClient {
    Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request);

    /**
     * The SDK returns SearchNearbyResponse here.
     */
    Task<List<Place>> searchNearby(SearchNearbyRequest request);

    Task<Bitmap> fetchPhoto(PhotoMetadata photoMetadata);
}
