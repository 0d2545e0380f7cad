/*
 * Positive-button click handler that runs the builder's positiveListener, if one is set, and then
 * dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

public class PositiveButtonListener implements View.OnClickListener {
   public final DialogBuilder dialogBuilder;
   public final Dialog dialog;

   public PositiveButtonListener(DialogBuilder dialogBuilder, Dialog dialog) {
      this.dialogBuilder = dialogBuilder;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      DialogCallback dialogCallback = this.dialogBuilder.positiveListener;
      if(dialogCallback != null) {
         dialogCallback.onPressed();
      }

      // The dialog is dismissed whether or not a callback is set, but dismissal is skipped if the
      // callback throws.
      this.dialog.dismiss();
   }
}
