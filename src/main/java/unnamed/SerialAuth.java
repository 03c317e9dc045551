package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import example.licence.LicenceServer;

/**
 * Serials: the licence server's verdict (1: valid) and the stored serial.
 */
public final class SerialAuth {
    public static void saveSerial(Context context, String serial, boolean valid, int code) {
        PreferenceTable.getInstance(context).setSerial(serial, valid, code);
    }

    /** Asks the licence server; blocks, so it is called off the UI thread. */
    public static int verifySerial(Context context, String serial) {
        return LicenceServer.verify(serial);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
