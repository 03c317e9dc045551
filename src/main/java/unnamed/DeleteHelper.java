package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.ikingsoftjp.mguardprooem5_kms.R;

import jp.velberia.kmsplus.clear.AbsFileClearActivity;

/**
 * Holds the dialog of one file on a file-clear screen (host) and the file (payload). The dialog's
 * Cancel button only closes it; its Open button opens the file on the host first.
 */
public final class DeleteHelper {
   public AlertDialog dialog;
   public AbsFileClearActivity host;
   public ClearFileItem payload;

   /**
    * Built by PresenterHolder. Nothing reads its arguments, so they are not kept.
    */
   public DeleteHelper(AppComponent view, int kind, AppComponent boostDB, FileSelectPresenter presenter) {
   }

   /**
    * Shows the dialog of item over host.
    */
   public DeleteHelper(AbsFileClearActivity host, ClearFileItem item) {
      this.host = host;
      this.payload = item;
      View view = host.getLayoutInflater().inflate(R.layout.dialog_clear_file, null);
      view.findViewById(R.id.dialog_clear_file_btn_cancel).setOnClickListener(new DialogClickListener(this, 0));
      view.findViewById(R.id.dialog_clear_file_btn_open).setOnClickListener(new DialogClickListener(this, 1));
      this.dialog = new AlertDialog.Builder(host).setTitle(item.uri.getLastPathSegment()).setView(view).show();
   }
}
