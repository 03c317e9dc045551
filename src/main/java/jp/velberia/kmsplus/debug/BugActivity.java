/*
 * Shows a bug message passed in the launching intent: it sets the screen orientation from a config
 * check, reads the message extra, then inflates a layout and finds its text view by resource name
 * before displaying the message.
 */
package jp.velberia.kmsplus.debug;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.OrientationConfig;

/**
 * Activity for showing bugs.
 */
public class BugActivity extends Activity {
    /**
     * The extra parameter to contain the bug message.
     */
    public static final String BUG_MESSAGE = "bug.message";

    /**
     * A bug message to show.
     */
    protected String msBugMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unspecified lets the system choose orientation when landscape is allowed; otherwise the
        // screen stays portrait.
        if (OrientationConfig.isLandscapeEnabled(110)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Null when the launching intent lacks this extra.
        msBugMessage = getIntent().getStringExtra(BUG_MESSAGE);

        // Resources are looked up by name at runtime
        final Resources r = this.getResources();
        final String package_name = this.getPackageName();
        // getIdentifier returns 0 when no resource of that name and type exists.
        final int layout_id = r.getIdentifier("activity_bug_report", "layout", package_name);
        final int id_tv_message = r.getIdentifier("debug_tv_message", "id", package_name);

        // Must run before findViewById, which searches only the inflated layout.
        setContentView(layout_id);

        ((TextView)findViewById(id_tv_message)).setText(msBugMessage);
    }
}
