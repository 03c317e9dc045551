// Stand-in for Play Billing's purchases query parameters (obfuscated names): the product type,
// made through a builder.
package com.android.billingclient.api;

public class o_2 {
    final String productType;

    private o_2(String productType) {
        this.productType = productType;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        private String productType;

        public a_2 b(String productType) {
            this.productType = productType;
            return this;
        }

        public o_2 a() {
            return new o_2(productType);
        }
    }
}
