// Stand-in for Play Billing's purchase (obfuscated names as AppContext calls them): the purchase
// state and the product ids. Only a test makes one.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final int state;
    private final List<String> products;

    public Purchase(int state, List<String> products) {
        this.state = state;
        this.products = products;
    }

    /** The purchase state; 1 is purchased. */
    public int b() {
        return state;
    }

    /** The product ids of this purchase. */
    public List<String> e() {
        return products;
    }
}
