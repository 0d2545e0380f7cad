package com.brirotra.lazyme;

import android.content.ContentResolver;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.robolectric.RuntimeEnvironment;

import pl.droidsonroids.gif.GifImageView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The Play services of the device, which Robolectric does not have: Play services present, the
 * fused provider answering from Robolectric's LocationManager, a geocoder, GIFs shown without the native decoder, an ANDROID_ID, which
 * Robolectric leaves unset, and a push service that gives this device a token of its own. Registered in robolectric.properties.
 */
public final class DeviceShadows {
    private DeviceShadows() {}

    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            // Always reports Play services as present.
            return ConnectionResult.SUCCESS;
        }
    }

    @Implements(FusedLocationProviderClient.class)
    public static class FusedLocation {
        public static LocationCallback updatesCallback;

        /**
         * Reads only the GPS provider. It is null when a test set no fix, and getLastLocation then
         * gives a task holding null.
         */
        static Location lastKnown() {
            LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        @Implementation
        public Task<Location> getLastLocation() {
            return Tasks.forResult(lastKnown());
        }

        @Implementation
        public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            // Only the latest callback is kept.
            updatesCallback = callback;
            return Tasks.forResult(null);
        }

        @Implementation
        public Task<Void> removeLocationUpdates(LocationCallback callback) {
            // Removing any callback other than the kept one leaves the kept one in place.
            if (updatesCallback == callback) updatesCallback = null;
            return Tasks.forResult(null);
        }
    }

    /** The device's geocoder, answering what a test gives it. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        public static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The same list comes back for every point and any maxResults. It is the list itself,
            // not a copy.
            return addresses;
        }
    }

    /** GIF decoding needs the library's native code, which this device lacks: show the image as a plain drawable. */
    @Implements(GifImageView.class)
    public static class GifDecoding extends ShadowView {
        @RealObject
        GifImageView view;

        @Implementation
        public void setImageResource(int resId) {
            view.setImageDrawable(view.getContext().getDrawable(resId));
        }
    }

    /** The device's ANDROID_ID, made once a run; every other secure setting is Robolectric's. */
    @Implements(Settings.Secure.class)
    public static class DeviceId extends ShadowSettings.ShadowSecure {
        /**
         * A random UUID's 32 hex digits are cut to 16, the length of a device's ANDROID_ID. Being
         * static, it is one value per run.
         */
        static final String ANDROID_ID = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

        @Implementation
        protected static String getString(ContentResolver resolver, String name) {
            String value = ShadowSettings.ShadowSecure.getString(resolver, name);
            // Robolectric's own value wins when there is one; only a missing ANDROID_ID is filled
            // in.
            return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
        }
    }

    /** The push service: this device's instance id and token, made once a run. */
    @Implements(FirebaseInstanceId.class)
    public static class PushService {
        static final String ID = UUID.randomUUID().toString();
        /**
         * The token is the instance id, a colon and a second UUID, so it always differs from the
         * id.
         */
        static final String TOKEN = ID + ":" + UUID.randomUUID();

        @Implementation
        public Task<InstanceIdResult> getInstanceId() {
            // The task is already complete, so listeners run without waiting.
            return Tasks.forResult(new InstanceIdResult() {
                public String getId() { return ID; }
                public String getToken() { return TOKEN; }
            });
        }
    }
}
