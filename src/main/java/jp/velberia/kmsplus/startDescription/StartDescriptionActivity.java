package jp.velberia.kmsplus.startDescription;

import android.app.Activity;

/**
 * The first-start guide of branch 310, which the splash routes to.
 */
public class StartDescriptionActivity extends Activity {
}
