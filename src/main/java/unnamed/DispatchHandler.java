package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ixvatra.security.main.SplashActivity;

/**
 * The splash's handler on the main looper; its delayed routes are posted to it.
 */
public final class DispatchHandler extends Handler {
    public final SplashActivity activity;
    public final int actionId;

    public DispatchHandler(SplashActivity activity, int actionId) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.actionId = actionId;
    }
}
