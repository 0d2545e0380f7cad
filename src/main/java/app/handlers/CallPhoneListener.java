/*
 * Dials the requester's mobile number directly with ACTION_CALL on tap, asking for the CALL_PHONE
 * permission first when it is missing.
 */
package app.handlers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brirotra.lazyme.activity.RequestInfoActivity;

public class CallPhoneListener implements View.OnClickListener {
    public final RequestInfoActivity activity;

    public CallPhoneListener(RequestInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // The permission request is asynchronous and its answer arrives in the activity's
            // permission callback under request code 1, so this method carries on before the user
            // has answered.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);}

            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The number is read from the activity at tap time; for example 12345 becomes the URI
            // tel:12345.
            callIntent.setData(Uri.parse("tel:" + activity.userMobile));

            // Without the permission the call is skipped; the user has to tap again after granting it
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) return;
            activity.startActivity(callIntent);
        }
}
