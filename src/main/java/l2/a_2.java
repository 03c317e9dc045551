package l2;

import android.content.Context;

/**
 * Called from AppContext.attachBaseContext. Its work does not show in this program; the smallest
 * form.
 */
public final class a_2 {
    public static void l(Context context) {
    }
}
