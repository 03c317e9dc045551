// Stand-in for Play Billing's purchases-updated listener (obfuscated name).
package com.android.billingclient.api;

import java.util.List;

public interface m_2 {
    void onPurchasesUpdated(h_2 billingResult, List<Purchase> purchases);
}
