/*
 * Handles both buttons on the edit-homepage screen. Action 0 closes the screen. Any other action
 * reads the URL field, rejects empty or invalid input, and otherwise saves the homepage, shows a
 * confirmation dialog and broadcasts that the homepage changed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ikingsoftjp.mguardprooem5_kms.R;

import jp.velberia.kmsplus.safeBrowser.EditHomepageActivity;

public final class HomepageClickListener implements View.OnClickListener {
    public final EditHomepageActivity activity;
    public final int actionId;

    public HomepageClickListener(EditHomepageActivity editHomepageActivity, int actionId) {
        this.actionId = actionId;
        this.activity = editHomepageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                activity.finish();
                return;
            default:
                // The input is trimmed first, so input made only of spaces counts as empty.
                String url = EditHomepageActivity.getUrlInput(activity).getText().toString().trim();
                // An empty input shows the inline error view and saves nothing.
                if (url.equals("")) {
                    EditHomepageActivity.getErrorView(activity).setText(activity.getString(R.string.input_url));
                    EditHomepageActivity.getErrorView(activity).setVisibility(View.VISIBLE);
                    return;
                } else {
                    // A non-empty but invalid URL gets only a toast; the inline error view is left
                    // as it was.
                    if (!UrlValidator.isValidUrl(url)) {
                        Toast.makeText(activity.getBaseContext(), R.string.blacklist_check_url, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The URL goes into the private "safe_browser_info" preferences under
                    // "safe_browser_homepage", and apply writes it to disk asynchronously.
                    activity.getBaseContext().getSharedPreferences("safe_browser_info", Context.MODE_PRIVATE).edit()
                            .putString("safe_browser_homepage", url).apply();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(R.drawable.main_icon);
                    builder.setTitle(R.string.browser_homepage_setting);
                    builder.setMessage(R.string.browser_homepage_set_finish);
                    builder.setNeutralButton(R.string.enter, new NeutralButtonListener(activity, 16));
                    // With cancelling turned off, the neutral button is the only way out of the
                    // confirmation dialog.
                    builder.setCancelable(false);
                    builder.show();
                    // The change broadcast goes out as soon as the dialog is shown, without
                    // waiting for the user to confirm it.
                    activity.sendBroadcast(new Intent("jp.velberia.kmsplus.safeBrowser.changed_homepage"));
                    return;
                }
        }
    }
}
