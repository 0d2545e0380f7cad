/*
 * Negative-button click handler that runs the builder's negativeListener, if one is set, and then
 * dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public class NegativeButtonListener implements View.OnClickListener {
   public final DialogBuilder dialogBuilder;
   public final Dialog dialog;

   public NegativeButtonListener(DialogBuilder dialogBuilder, Dialog dialog) {
      this.dialogBuilder = dialogBuilder;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      // Read at click time, so a listener set on the builder after this handler was created is
      // still used.
      DialogCallback dialogCallback = this.dialogBuilder.negativeListener;
      if(dialogCallback != null) {
         dialogCallback.onPressed();
      }

      this.dialog.dismiss();
   }
}
