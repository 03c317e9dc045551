package unnamed;

import android.view.View;

import com.ixvatra.security.main.SplashActivity;

/**
 * Buttons of the TapNow market dialogs. actionId 1 (install) opens the market's download page;
 * 0 (do not enter the market) and 2 (do not install) close the splash as well.
 */
public final class MarketDialogClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final int actionId;

    public MarketDialogClickListener(SplashActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        if (actionId == 1) {
            UrlValidator.openUrl(activity, TapnowClient.MARKET_DOWNLOAD_URL);
        }
        activity.finish();
    }
}
