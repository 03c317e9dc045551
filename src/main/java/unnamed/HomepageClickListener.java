package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ikingsoftjp.mguardprooem5_kms.R;

import jp.velberia.kmsplus.safeBrowser.EditHomepageActivity;

/**
 * Click handler for the homepage editor. actionId 0 closes the screen; any other value validates
 * and saves the typed URL.
 */
public final class HomepageClickListener implements View.OnClickListener {
    public final EditHomepageActivity activity;
    public final int actionId;

    public HomepageClickListener(EditHomepageActivity editHomepageActivity, int actionId) {
        this.actionId = actionId;
        this.activity = editHomepageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditHomepageActivity editHomepageActivity = this.activity;
        switch (this.actionId) {
            case 0:
                editHomepageActivity.finish();
                return;
            default:
                // Surrounding whitespace is trimmed before both the checks and the saving.
                String string = EditHomepageActivity.getUrlInput(editHomepageActivity).getText().toString().trim();
                // An empty input shows the inline error view and saves nothing.
                if (string.equals("")) {
                    EditHomepageActivity.getErrorView(editHomepageActivity).setText(editHomepageActivity.getString(R.string.input_url));
                    EditHomepageActivity.getErrorView(editHomepageActivity).setVisibility(View.VISIBLE);
                    return;
                } else {
                    // A URL that fails validation only gets a short toast, and the stored homepage
                    // stays unchanged.
                    if (!UrlValidator.isValidUrl(string)) {
                        Toast.makeText(editHomepageActivity.getBaseContext(), R.string.blacklist_check_url, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // apply() writes asynchronously, so the broadcast below can reach receivers
                    // before the write is on disk.
                    editHomepageActivity.getBaseContext().getSharedPreferences("safe_browser_info", Context.MODE_PRIVATE).edit()
                            .putString("safe_browser_homepage", string).apply();
                    String string2 = editHomepageActivity.getString(R.string.browser_homepage_setting);
                    String string3 = editHomepageActivity.getString(R.string.browser_homepage_set_finish);
                    AlertDialog.Builder builder = new AlertDialog.Builder(editHomepageActivity);
                    builder.setIcon(R.drawable.main_icon);
                    builder.setTitle(string2);
                    builder.setMessage(string3);
                    builder.setNeutralButton(R.string.enter, new NeutralButtonListener(editHomepageActivity, 16));
                    // The dialog cannot be cancelled, so it can only be left through the neutral
                    // button.
                    builder.setCancelable(false);
                    builder.show();
                    // Other components are told about the change after the dialog is shown.
                    editHomepageActivity.sendBroadcast(new Intent("jp.velberia.kmsplus.safeBrowser.changed_homepage"));
                    return;
                }
        }
    }
}
