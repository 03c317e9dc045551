package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Usage events; this build sends them nowhere and only logs them.
 */
public final class StatsReporter {
    public static void report(Context context, String event) {
        Log.d("StatsReporter", event);
    }
}
