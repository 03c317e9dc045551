package unnamed;

/**
 * The one branch state of the build. R0_2.M sets it at start; every branch test reads it.
 */
public final class BranchConfig {
    public static int branchId;

    public static boolean isBranch(int id) {
        return branchId == id;
    }

    /** The 1xx OEM branches. */
    public static boolean isProject100() {
        return branchId / 100 == 1;
    }

    /** The 20x family; 215, the TapNow branch, is not of it. */
    public static boolean isProject200() {
        return branchId / 10 == 20;
    }

    /** The branches whose first launch takes over the serial of the previous version. */
    public static boolean isInheritSnBranch() {
        return isBranch(101) || isBranch(102);
    }

    /** The 3xx branches, which route through the online auth page. */
    public static boolean isOnlineAuthBranch() {
        return branchId / 100 == 3;
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
