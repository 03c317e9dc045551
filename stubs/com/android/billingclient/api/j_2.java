// Stand-in for Play Billing's details of one product (obfuscated name): its product id.
package com.android.billingclient.api;

public class j_2 {
    private final String productId;

    public j_2(String productId) {
        this.productId = productId;
    }

    public String b() {
        return productId;
    }
}
