package com.brirotra.lazyme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.SplashRunnable;
import app.prefs.PreferenceStore;

import com.brirotra.lazyme.R;

/**
 * Launcher screen: after a short delay it opens the no-internet screen, the log-in screen or the
 * dashboard of the rider saved at log-in.
 */
public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Delay before the next screen opens, in milliseconds: 2000 is 2 s.
     */
    public static int delayMillis = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // An empty id means nobody is logged in, which leads to the log-in screen.
        String riderId = new PreferenceStore(this).prefs.getString("id", "");
        new Handler().postDelayed(new SplashRunnable(this, riderId), delayMillis);
    }

    // The message is the rider id saved at log-in, empty when nobody is logged in.
    public static void openNextScreen(SplashScreenActivity activity, String riderId) {
        Intent intent;
        // The network is checked first, so a logged-in rider who is offline still gets the
        // no-internet screen.
        if (!NoInternetActivity.isNetworkAvailable(activity)) {
            intent = new Intent(activity, NoInternetActivity.class);
        } else if (riderId.isEmpty()) {
            intent = new Intent(activity, LoginActivity.class);
        } else {
            intent = new Intent(activity, DashboardActivity.class);
            intent.putExtra("boy_id", riderId);
        }
        activity.startActivity(intent);
        // Finishing the splash keeps Back from returning to it.
        activity.finish();
    }
}
