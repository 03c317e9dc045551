package jp.velberia.kmsplus.auth;

import android.app.Activity;

/**
 * The purchase page, which the splash routes to.
 */
public class PurchaseSelectActivity extends Activity {
}
