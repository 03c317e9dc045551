package jp.velberia.kmsplus.security_monster.main;

import android.app.Activity;

/**
 * The main screen of branch 120, which the splash routes to.
 */
public class MonsterMainActivity extends Activity {
}
