package l2;

import android.content.Context;

/**
 * Called from AppContext.attachBaseContext.
 */
public final class a_2 {
    public static void l(Context context) {
    }
}
