package jp.velberia.kmsplus;

import android.app.Activity;

/**
 * The online licence screen, where a serial is entered; here only the target that the splash routes to.
 */
public class OnlineAuthActivity extends Activity {
}
