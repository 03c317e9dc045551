package unnamed;

import android.util.Log;

public final class ViewUtil {
    /** Logs message followed by value. */
    public static void logValue(int value, String message, String tag) {
        Log.d(tag, message + value);
    }
}
