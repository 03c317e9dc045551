package unnamed;

import android.content.Context;

/**
 * The TapNow verification cache, kept in the "tapnow" preferences.
 */
public final class TapnowConfig {
    public static TapnowConfig instance;
    public Context context;

    public void setHasVerify(boolean hasVerify) {
        context.getSharedPreferences("tapnow", Context.MODE_PRIVATE).edit().putBoolean("hasVerify", hasVerify).commit();
    }
}
