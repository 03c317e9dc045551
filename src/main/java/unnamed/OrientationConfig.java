package unnamed;

/**
 * Whether a screen may turn to landscape: only on the given branch.
 */
public final class OrientationConfig {
    public static boolean isLandscapeEnabled(int branchId) {
        return BranchConfig.isBranch(branchId);
    }
}
