package jp.velberia.kmsplus.auth;

import android.app.Activity;

/**
 * The purchase page; here only the target that the splash routes to.
 */
public class PurchaseSelectActivity extends Activity {
}
