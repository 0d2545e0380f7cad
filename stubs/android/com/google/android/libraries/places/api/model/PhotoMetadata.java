// Stand-in for the Places SDK's PhotoMetadata (the SDK is not served): a place's photo reference and size.
package com.google.android.libraries.places.api.model;

public class PhotoMetadata {
    private final String placeId;
    private final int width;
    private final int height;

    public PhotoMetadata(String placeId, int width, int height) {
        this.placeId = placeId;
        this.width = width;
        this.height = height;
    }

    public String getPlaceId() { return placeId; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
