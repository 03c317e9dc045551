package jp.velberia.kmsplus.security_monster.main;

import android.app.Activity;

/**
 * The main screen of branch 120; here only the target that the splash routes to.
 */
public class MonsterMainActivity extends Activity {
}
