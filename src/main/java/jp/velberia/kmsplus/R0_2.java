package jp.velberia.kmsplus;

import com.drarivik.duba.ibattery.dependence.AppContext;

import unnamed.BranchConfig;
import unnamed.SerialAuth;

/**
 * The obfuscated branch switches. M sets BranchConfig.branchId, which all of them read.
 */
public final class R0_2 {

    public static void M(int branchId) {
        BranchConfig.branchId = branchId;
    }

    /** The billing branches, 310 and 102. */
    public static boolean F() {
        return BranchConfig.isBranch(310) || BranchConfig.isBranch(102);
    }

    /** Branch 110. */
    public static boolean q() {
        return BranchConfig.isBranch(110);
    }

    // s, g and p: never set.
    public static boolean s() {
        return false;
    }

    public static boolean g() {
        return false;
    }

    public static boolean p() {
        return false;
    }

    /** This install's version and OEM id, which a push message must match. */
    public static final class AppInfo {
        public static String version() {
            return SerialAuth.getAppVersion(AppContext.getInstance());
        }

        public static String oemId() {
            return String.valueOf(BranchConfig.branchId);
        }
    }
}
