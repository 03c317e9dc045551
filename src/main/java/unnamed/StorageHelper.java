package unnamed;

import android.util.Log;

/**
 * Called once storage access is granted; this build keeps no files of its own there.
 */
public final class StorageHelper {
    public static void init() {
        Log.d("StorageHelper", "storage granted");
    }
}
