/*
 * Click handler for a dialog's buttons: action 0 only closes the dialog, while any other value
 * first opens the holder's payload in its host activity, if a host is set, and then closes the
 * dialog.
 */
package unnamed;

import android.view.View;

import jp.velberia.kmsplus.clear.AbsFileClearActivity;

public final class DialogClickListener implements View.OnClickListener {
   public final int action;
   public final DeleteHelper holder;

   public DialogClickListener(DeleteHelper holder, int action) {
      this.action = action;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      switch(action) {
      case 0:
         holder.dialog.dismiss();
         break;
      default:
         AbsFileClearActivity activity = holder.host;
         if (activity != null) {
            activity.open(holder.payload);
         }

         holder.dialog.dismiss();
      }

   }
}
