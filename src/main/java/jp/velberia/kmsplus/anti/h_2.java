package jp.velberia.kmsplus.anti;

import android.content.Context;

/**
 * Called from AppContext's background start work. Its work does not show in this program; the
 * smallest form.
 */
public final class h_2 {
    public static void h(Context context) {
    }
}
