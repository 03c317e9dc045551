package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The neutral button of a dialog shown over activity: it closes the activity. Kind 16 (the
 * homepage editor's confirmation) is the only kind in use.
 */
public final class NeutralButtonListener implements DialogInterface.OnClickListener {
   public final Activity activity;
   public final int kind;

   public NeutralButtonListener(Activity activity, int kind) {
      this.activity = activity;
      this.kind = kind;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.finish();
   }
}
