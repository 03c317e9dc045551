package jp.velberia.kmsplus;

import android.app.Activity;

/**
 * The main screen; here only the target that the splash routes to.
 */
public class NewMainActivity extends Activity {
}
