package jp.velberia.kmsplus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service, which AppContext.restartService starts.
 */
public class PhoneSafeService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
