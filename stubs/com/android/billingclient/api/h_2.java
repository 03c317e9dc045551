// Stand-in for Play Billing's result of a call (obfuscated name): its response code, 0 for OK.
package com.android.billingclient.api;

public class h_2 {
    private final int code;

    public h_2(int code) {
        this.code = code;
    }

    public int b() {
        return code;
    }

    @Override
    public String toString() {
        return "code " + code;
    }
}
