package unnamed;

import android.content.Context;

import com.ixvatra.security.main.SplashActivity;

/**
 * Verifies a serial of the previous version with the licence server, then wakes the waiting splash.
 */
public final class Oem5VerifyThread extends Thread {
    private final Context context;
    private final String serial;
    public boolean finished;
    public volatile boolean verified;

    public Oem5VerifyThread(SplashActivity activity, String serial) {
        this.context = activity.getApplicationContext();
        this.serial = serial;
    }

    @Override
    public void run() {
        verified = SerialAuth.verifySerial(context, serial) == 1;
        synchronized (this) {
            finished = true;
            notifyAll();
        }
    }
}
