// Stand-in for Play Billing's answer listener of a purchases query (obfuscated name).
package com.android.billingclient.api;

import java.util.List;

public interface l_2 {
    void a(h_2 billingResult, List<Purchase> purchases);
}
