/*
 * Dialog button handler whose only action is to dismiss the dialog it was clicked in, used for
 * nearby store screen dialogs.
 */
package app.handlers;

import android.content.DialogInterface;

import com.brirotra.lazyme.activity.NearByStoreActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(NearByStoreActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
