// Stand-in for the Places SDK's SearchNearbyRequest (the SDK is not served): a circle around a point.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;

public class SearchNearbyRequest {
    private final LatLng center;
    private final double radiusMeters;
    private final int maxResultCount;

    /**
     * The SDK's builder takes CircularBounds instead.
     */
    public SearchNearbyRequest(LatLng center, double radiusMeters, int maxResultCount) {
        this.center = center;
        this.radiusMeters = radiusMeters;
        this.maxResultCount = maxResultCount;
    }

    public LatLng getCenter() { return center; }
    public double getRadiusMeters() { return radiusMeters; }
    public int getMaxResultCount() { return maxResultCount; }
}
