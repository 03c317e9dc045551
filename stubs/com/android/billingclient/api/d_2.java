// Stand-in for Play Billing's client (obfuscated names as AppContext calls them). No store is
// reached: the connection succeeds (code 0), a product query answers the details of each product
// asked for, and a purchases query answers no purchase (unpaid). Only a test's own call to
// answerPurchasesForTest changes that answer. Every answer comes on the main looper.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d_2 {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int purchasesCode = 0;
    private List<Purchase> purchases = Collections.emptyList();

    private d_2() {
    }

    /** The builder of a client for the given context. */
    public static a_2 d(Context context) {
        return new a_2();
    }

    public static class a_2 {
        /** Sets the purchases-updated listener; this stand-in never makes a purchase. */
        public a_2 c(m_2 listener) {
            return this;
        }

        /** Enables pending purchases. */
        public a_2 b() {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }

    /** Starts the connection. */
    public void g(f_2 listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(new h_2(0)));
    }

    /** Queries product details. */
    public void e(n_2 params, k_2 listener) {
        List<j_2> details = new ArrayList<>();
        for (n_2.b_2 product : params.products) {
            details.add(new j_2(product.productId));
        }
        mainHandler.post(() -> listener.a(new h_2(0), details));
    }

    /** Queries the owned purchases. */
    public void f(o_2 params, l_2 listener) {
        h_2 result = new h_2(purchasesCode);
        List<Purchase> answer = purchases;
        mainHandler.post(() -> listener.a(result, answer));
    }

    /** Ends the connection. */
    public void b() {
    }

    /** For tests only: the answer of the following purchases queries. */
    public void answerPurchasesForTest(int code, List<Purchase> purchases) {
        purchasesCode = code;
        this.purchases = purchases;
    }
}
