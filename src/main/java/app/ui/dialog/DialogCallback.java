/*
 * Action run when a dialog button is pressed.
 */
package app.ui.dialog;

public interface DialogCallback {
   void onPressed();
}
