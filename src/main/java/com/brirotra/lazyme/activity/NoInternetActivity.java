package com.brirotra.lazyme.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.NoInternetRetryListener;

import com.brirotra.lazyme.R;

/**
 * Shown when the app starts offline; retry opens the dashboard once a network is back.
 */
public class NoInternetActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        findViewById(R.id.retry).setOnClickListener(new NoInternetRetryListener(this));
    }

    // True when mobile data or wifi is connected or connecting, the same test as the task screens.
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only mobile and Wi-Fi count, so an Ethernet-only connection reads as offline. A null
        // state from stateOf never equals CONNECTED or CONNECTING, so a missing network type
        // counts as down.
        return stateOf(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED
                || stateOf(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING
                || stateOf(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING
                || stateOf(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED;
    }

    // The state of one network type, or null where the device lacks it (a Wi-Fi-only tablet has no mobile network).
    public static NetworkInfo.State stateOf(ConnectivityManager connectivityManager, int type) {
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(type);
        return networkInfo == null ? null : networkInfo.getState();
    }
}
