// Stand-in for the Places SDK's PlaceLikelihood (the SDK is not served): one place of a current-place answer.
package com.google.android.libraries.places.api.model;

public class PlaceLikelihood {
    private final Place place;
    private final double likelihood;

    public PlaceLikelihood(Place place, double likelihood) {
        this.place = place;
        this.likelihood = likelihood;
    }

    public Place getPlace() { return place; }
    public double getLikelihood() { return likelihood; }
}
