package com.ixvatra.security.main;

import android.content.Intent;
import android.view.View;

import unnamed.TapnowClient;

/**
 * The OK button of the enter-market dialog: opens the TapNow market app and closes the splash.
 */
public final class EnterMarketClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public EnterMarketClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(TapnowClient.MARKET_PACKAGE);
        if (intent != null) {
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
