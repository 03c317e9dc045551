package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivik.duba.ibattery.dependence.AppContext;
import com.ixvatra.security.main.SplashActivity;

import jp.velberia.kmsplus.auth.PurchaseSelectActivity;

/**
 * The splash's receiver. ACTION_CHECK (billing is ready) starts the premium check, at most once
 * per splash. ACTION_PREMIUM, once billing has answered, opens the main page for a premium user,
 * and the purchase page when the serial route sent it and the user is not premium.
 */
public final class DispatchReceiver extends BroadcastReceiver {
    public final SplashActivity activity;
    public final int actionId;

    public DispatchReceiver(SplashActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (SplashActivity.ACTION_CHECK.equals(action)) {
            if (SplashActivity.getAtomicBoolean(activity).compareAndSet(true, false)) {
                AppContext.getInstance().checkPremium();
            }
        } else if (SplashActivity.ACTION_PREMIUM.equals(action) && AppContext.getInstance().updatedPremium()) {
            if (AppContext.getInstance().isPremium()) {
                SplashActivity.openMainActivity(activity);
                activity.finish();
            } else if (SplashActivity.isUpdatedSerialPremium(activity)) {
                activity.startActivity(new Intent(activity, PurchaseSelectActivity.class));
                activity.finish();
            }
        }
    }
}
