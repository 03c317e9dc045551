package jp.velberia.kmsplus;

import android.app.Activity;

/**
 * The settings screen, which a push message's dest opens.
 */
public class PhoneSafeSetActivity extends Activity {
}
