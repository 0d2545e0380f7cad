// Stand-in for the Places SDK's FindCurrentPlaceRequest (the SDK is not served).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

import java.util.List;

public class FindCurrentPlaceRequest {
    private final List<Place.Field> placeFields;

    private FindCurrentPlaceRequest(List<Place.Field> placeFields) {
        this.placeFields = placeFields;
    }

    public List<Place.Field> getPlaceFields() { return placeFields; }

    public static Builder builder(List<Place.Field> placeFields) { return new Builder(placeFields); }

    /**
     * Has no cancellation-token setter, unlike the SDK's builder.
     */
    public static class Builder {
        private final List<Place.Field> placeFields;

        Builder(List<Place.Field> placeFields) { this.placeFields = placeFields; }

        public FindCurrentPlaceRequest build() { return new FindCurrentPlaceRequest(placeFields); }
    }
}
