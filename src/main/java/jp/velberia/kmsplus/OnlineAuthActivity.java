package jp.velberia.kmsplus;

import android.app.Activity;

/**
 * The online licence screen, where a serial is entered; the splash routes to it.
 */
public class OnlineAuthActivity extends Activity {
}
