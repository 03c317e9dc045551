package unnamed;

import com.ixvatra.security.main.SplashActivity;

import java.util.TimerTask;

/**
 * Runs the splash's TapNow verify on the timer's thread.
 */
public final class VerifyTimerTask extends TimerTask {
    public final SplashActivity activity;

    public VerifyTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.runVerify(activity);
    }
}
