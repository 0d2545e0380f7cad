/*
 * Completion handler for a Firebase instance-id lookup. On success it pairs the returned push
 * token with the device's ANDROID_ID and passes both to DashboardActivity.notifyServer. A failed
 * task is logged as a warning and nothing is sent.
 */
package app.handlers;

import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.brirotra.lazyme.activity.DashboardActivity;

public class FcmTokenCallback implements OnCompleteListener<InstanceIdResult> {
    public final DashboardActivity activity;

    public FcmTokenCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Log.w("ff", "getInstanceId failed", task.getException());
            return;
        }

        // getResult throws on a failed task, which is why the failure check has to come first.
        String newToken = task.getResult().getToken();
        String androidID = Settings.Secure.getString(
                activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Log.v("deviceid", androidID);

        DashboardActivity.notifyServer(activity, androidID, newToken);
    }
}
