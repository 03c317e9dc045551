package unnamed;

import android.content.Context;

/**
 * Verifies serial with the licence server; result holds its code (1: valid), and the waiting
 * caller is woken when finished.
 */
public final class SerialVerifyThread extends Thread {
    public String serial;
    public Context context;
    public boolean finished;
    public volatile int result;

    @Override
    public void run() {
        result = SerialAuth.verifySerial(context, serial);
        synchronized (this) {
            finished = true;
            notifyAll();
        }
    }
}
