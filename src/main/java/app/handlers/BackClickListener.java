/*
 * Forwards every tap on its view to the call-recording activity's back-press handling, so the view
 * behaves like the system back button.
 */
package app.handlers;

import android.view.View;

import com.brirotra.lazyme.activity.CallRecordingActivity;

public class BackClickListener implements View.OnClickListener {
    public final CallRecordingActivity activity;

    public BackClickListener(CallRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
