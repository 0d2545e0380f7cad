// Stand-in for the Places SDK's Place (the SDK is not served): the members this project calls.
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

public class Place implements Parcelable {
    public enum Field { ID, NAME, ADDRESS, LAT_LNG, PHOTO_METADATAS }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;

    public Place(String id, String name, String address, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public LatLng getLatLng() { return latLng; }

    /**
     * Always one 64 by 64 entry keyed by the place id, unlike the SDK, where the list reflects the
     * place's actual photos.
     */
    public List<PhotoMetadata> getPhotoMetadatas() {
        return Collections.singletonList(new PhotoMetadata(id, 64, 64));
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(address);
        out.writeDouble(latLng.latitude);
        out.writeDouble(latLng.longitude);
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in.readString(), in.readString(), in.readString(), new LatLng(in.readDouble(), in.readDouble()));
        }

        @Override
        public Place[] newArray(int size) { return new Place[size]; }
    };
}
