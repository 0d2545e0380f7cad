// Stand-in for the place-picker library's screen (the library is not served), written from its
// callers: it takes PlacesViewModel and PhotoViewModel from the Koin application that
// PlacePickerClickListener left in PlacePickerKoin, lists the places near the device's last known
// position, shows the nearest one's photo, and hands the tapped place back as "extra_place".
package com.rtchagas.pingplacepicker.ui;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.places.viewmodel.PhotoViewModel;
import app.places.viewmodel.PlacesViewModel;
import app.places.viewmodel.Resource;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.rtchagas.pingplacepicker.PlacePickerKoin;

import java.util.ArrayList;
import java.util.List;

public class PlacePickerActivity extends AppCompatActivity {
    public TextView statusText;
    public ImageView photoView;
    public ListView placeList;
    public final List<Place> places = new ArrayList<>();

    @Override
    @SuppressWarnings("MissingPermission")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen built here is only a status line, one photo and a plain list of nearby
        // places, unlike the library's picker screen, which shows a map to pick a place on.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        statusText = new TextView(this);
        photoView = new ImageView(this);
        placeList = new ListView(this);
        root.addView(statusText);
        root.addView(photoView);
        root.addView(placeList);
        setContentView(root);

        PlacesViewModel placesViewModel = PlacePickerKoin.koinApplication.getKoin().getRootScope().get(PlacesViewModel.class);
        PhotoViewModel photoViewModel = PlacePickerKoin.koinApplication.getKoin().getRootScope().get(PhotoViewModel.class);

        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location here = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (here == null) here = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (here == null) {
            statusText.setText("Location unavailable");
            return;
        }
        placesViewModel.loadNearbyPlaces(new LatLng(here.getLatitude(), here.getLongitude())).observe(this, resource -> {
            if (resource.status == Resource.Status.LOADING) {
                statusText.setText("Loading places");
            } else if (resource.status == Resource.Status.SUCCESS) {
                places.clear();
                places.addAll(resource.data);
                statusText.setText(places.isEmpty() ? "No places nearby" : "Select a place");
                List<String> rows = new ArrayList<>();
                for (Place place : places) {
                    rows.add(place.getName() + "\n" + place.getAddress());
                }
                placeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
                if (!places.isEmpty()) {
                    photoViewModel.loadPlacePhoto(places.get(0).getPhotoMetadatas().get(0)).observe(this, photo -> {
                        if (photo.status == Resource.Status.SUCCESS) photoView.setImageBitmap(photo.data);
                    });
                }
            } else {
                statusText.setText("Places unavailable");
            }
        });
        placeList.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("extra_place", places.get(position)));
            finish();
        });
    }
}
