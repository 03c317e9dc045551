package jp.velberia.kmsplus;

import android.content.Context;

import unnamed.PreferenceTable;

/**
 * The obfuscated name of the settings store; each member hands on to PreferenceTable.
 */
public final class g0_2 {
    private final PreferenceTable table;

    private g0_2(PreferenceTable table) {
        this.table = table;
    }

    public static g0_2 I(Context context) {
        return new g0_2(PreferenceTable.getInstance(context));
    }

    /** Premium. */
    public void a1(boolean premium) {
        table.setPremium(premium);
    }

    /** Whether online auth is still needed. */
    public void p1(boolean need) {
        table.setCheckNeedOnlineAuth(need);
    }
}
