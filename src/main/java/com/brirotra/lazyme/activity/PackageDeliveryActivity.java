package com.brirotra.lazyme.activity;

import androidx.appcompat.app.AppCompatActivity;

public class PackageDeliveryActivity extends AppCompatActivity {
    public String orderId, orderType;

    public static boolean isActivityOnline(PackageDeliveryActivity activity) {
        return NoInternetActivity.isNetworkAvailable(activity);
    }

    public static void startRide(PackageDeliveryActivity activity, String price, String dLat, String dLong, String address, String serviceCharge) {
    }
}
