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
        return connectivityManager.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED
                || connectivityManager.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING
                || connectivityManager.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING
                || connectivityManager.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED;
    }
}
