// Stand-in for Play Billing's answer listener of a product details query (obfuscated name).
package com.android.billingclient.api;

import java.util.List;

public interface k_2 {
    void a(h_2 billingResult, List<j_2> productDetails);
}
