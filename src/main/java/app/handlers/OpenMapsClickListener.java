/*
 * Opens the requester's coordinates in whatever app handles maps web URLs, using an ACTION_VIEW
 * intent.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brirotra.lazyme.activity.RequestInfoActivity;

public class OpenMapsClickListener implements View.OnClickListener {
    public final RequestInfoActivity activity;

    public OpenMapsClickListener(RequestInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Builds a query such as loc:12.5,77.0 followed by a parenthesised label, with the
        // coordinates read from the activity at tap time.
        String location = "https://maps.google.com/maps?q=" + "loc:" + activity.userLat + "," + activity.userLng + " (Switch Location)";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(location));
        activity.startActivity(intent);
    }
}
