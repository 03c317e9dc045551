package jp.velberia.kmsplus.startDescription;

import android.app.Activity;

/**
 * The first-start guide of branch 310; here only the target that the splash routes to.
 */
public class StartDescriptionActivity extends Activity {
}
