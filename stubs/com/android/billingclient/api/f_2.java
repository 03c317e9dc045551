// Stand-in for Play Billing's connection listener (obfuscated name).
package com.android.billingclient.api;

public interface f_2 {
    void onBillingSetupFinished(h_2 billingResult);

    void onBillingServiceDisconnected();
}
