package jp.velberia.kmsplus.clear;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import unnamed.ClearFileItem;

/**
 * Base of the file-clear screens: a listed file can be opened for viewing.
 */
public abstract class AbsFileClearActivity extends Activity {

   /**
    * Opens the file in an app that views its type. With no such app nothing opens.
    */
   public final void open(ClearFileItem item) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setDataAndType(item.uri, item.type);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      try {
         startActivity(intent);
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
      }
   }
}
