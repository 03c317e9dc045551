package unnamed;

/**
 * The three focus modes that EnumSwitchMap maps to cases 1, 2 and 3.
 */
public enum FocusMode {
    Inactive,
    Focused,
    Captured
}
