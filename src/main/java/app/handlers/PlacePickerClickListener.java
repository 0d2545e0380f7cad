/*
 * Click handler that opens the place picker screen for a result. After a network check, it sets
 * the picker's shared config, builds a new Koin application through ModuleInitializer and stores
 * it in PlacePickerKoin. It then checks Google Play services and only then starts
 * PlacePickerActivity with the request code. The result returns to the activity's onActivityResult
 * under that code. Any exception during setup ends the click without feedback.
 */
package app.handlers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import app.place.ModuleInitializer;
import app.place.PlaceConfig;
import app.place.ResourceIds;

import com.brirotra.lazyme.activity.BikeTaxiActivity;
import com.brirotra.lazyme.activity.NoInternetActivity;
import com.rtchagas.pingplacepicker.PlacePickerKoin;
import com.rtchagas.pingplacepicker.ui.PlacePickerActivity;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.KoinApplication;

/**
 * Opens the place picker from the bike taxi or package screen once the network check passes.
 */
public class PlacePickerClickListener implements View.OnClickListener {

    /**
     * Activity that launches the picker and receives its result.
     */
    public final Activity activity;
    /**
     * Request code the picker result is matched by; the bike taxi constructor takes it from
     * BikeTaxiActivity.
     */
    public final int requestCode;

    /**
     * Constructor for the bike taxi screen, asking that activity for its picker request code.
     */
    public PlacePickerClickListener(BikeTaxiActivity activity) {
        this(activity, BikeTaxiActivity.getPlacePickerRequestCode(activity));
    }

    /**
     * General constructor for any activity that supplies its own request code.
     */
    public PlacePickerClickListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {

        if (NoInternetActivity.isNetworkAvailable(activity)) {

            // An empty intent whose target is set only after all setup steps succeed.
            Intent intent = new Intent();

            // Set your API Key
            PlaceConfig.Companion.setApiKey("YOUR_API_KEY");
            PlaceConfig.Companion.setLanguageCode("YOUR_API_KEY");

            // Every exception thrown in this block, including the Play services one, is caught
            // below and ends the click with a silent return.
            try {
                Activity activity = this.activity;
                // A non-null activity takes the path that opens the picker and returns from
                // onClick.
                if (activity != null) {
                    Application application = activity.getApplication();
                    Intrinsics.checkExpressionValueIsNotNull(application, "activity.application");
                    ModuleInitializer initializer = new ModuleInitializer(application);
                    // A fresh Koin application is created and configured on every click, and it
                    // replaces whatever PlacePickerKoin held before.
                    KoinApplication options = KoinApplication.create();
                    initializer.invoke(options);
                    PlacePickerKoin.koinApplication = options;

                    // Any result but SUCCESS means Play services cannot be used; the throw is caught
                    // below, so nothing opens.
                    int playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
                    if (playServicesStatus != ConnectionResult.SUCCESS) {
                        throw new GooglePlayServicesNotAvailableException(playServicesStatus);
                    }

                    // Enable the Nearby Search
                    PlaceConfig.Companion.setEnabled(activity.getResources().getBoolean(ResourceIds.enable_nearby_search));
                    intent.setClass(activity, PlacePickerActivity.class);
                    // startActivityForResult delivers the chosen place back to this activity
                    // tagged with requestCode.
                    this.activity.startActivityForResult(intent, requestCode);
                    return;
                }
                // With a null activity this check throws, and the catch turns that into a silent
                // return.
                Intrinsics.checkParameterIsNotNull(activity, "activity");
            } catch (Exception ex) {
                return;
            }
            throw null;
        } else {
            // Network check failed: a short toast, and the picker is not opened.
            Toast.makeText(activity, "No Internet connection found! try again", Toast.LENGTH_SHORT).show();
        }
    }
}
