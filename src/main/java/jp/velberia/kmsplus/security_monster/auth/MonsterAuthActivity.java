package jp.velberia.kmsplus.security_monster.auth;

import android.app.Activity;

/**
 * The licence screen of branch 120, which the splash routes to.
 */
public class MonsterAuthActivity extends Activity {
}
