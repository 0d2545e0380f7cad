/*
 * Mutable set of dialog settings tied to an Activity; every field except activity keeps its Java
 * default (null, 0 or false) until a caller assigns it.
 */
package app.ui.dialog;

import android.app.Activity;

public class DialogBuilder {
   public Activity activity;
   public int themeResId;
   public String title;
   public String subtitle;
   public String message;
   public String positiveText;
   public String negativeText;
   public String neutralText;
   public String positiveColor;
   public String negativeColor;
   public int gifImageResource;
   public boolean cancelable;
   public DialogCallback positiveListener;
   public DialogCallback negativeListener;

   public DialogBuilder(Activity activity) {
      this.activity = activity;
   }
}
