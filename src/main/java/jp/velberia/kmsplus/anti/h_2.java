package jp.velberia.kmsplus.anti;

import android.content.Context;

/**
 * Called from AppContext's background start work.
 */
public final class h_2 {
    public static void h(Context context) {
    }
}
