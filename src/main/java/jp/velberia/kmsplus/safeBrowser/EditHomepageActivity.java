package jp.velberia.kmsplus.safeBrowser;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.ikingsoftjp.mguardprooem5_kms.R;

import unnamed.HomepageClickListener;

/**
 * Edits the safe browser's homepage: Cancel closes the screen, OK checks and saves the typed URL.
 */
public class EditHomepageActivity extends Activity {
   private EditText urlInput;
   private TextView errorView;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_edit_homepage);
      this.urlInput = findViewById(R.id.edit_homepage_url);
      this.errorView = findViewById(R.id.edit_homepage_error);
      findViewById(R.id.edit_homepage_btn_cancel).setOnClickListener(new HomepageClickListener(this, 0));
      findViewById(R.id.edit_homepage_btn_save).setOnClickListener(new HomepageClickListener(this, 1));
   }

   public static EditText getUrlInput(EditHomepageActivity activity) {
      return activity.urlInput;
   }

   public static TextView getErrorView(EditHomepageActivity activity) {
      return activity.errorView;
   }
}
