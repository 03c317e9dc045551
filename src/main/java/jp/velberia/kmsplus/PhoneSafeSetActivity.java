package jp.velberia.kmsplus;

import android.app.Activity;

/**
 * The settings screen; here only the target that a push message's dest opens.
 */
public class PhoneSafeSetActivity extends Activity {
}
