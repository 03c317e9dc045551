package jp.velberia.kmsplus;

import android.app.Activity;

/**
 * The main screen, which the splash routes to.
 */
public class NewMainActivity extends Activity {
}
