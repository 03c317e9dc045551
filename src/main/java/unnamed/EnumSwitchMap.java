/*
 * Builds ordinal-indexed tables that turn StateKind and FocusMode constants into case numbers 1, 2
 * and 3 for switch statements; the public field is assigned the FocusMode table.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$StateKind;

    static {
        int[] stateKindMap = new int[StateKind.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError for one constant leaves only that
        // entry at 0.
        try {
            stateKindMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            StateKind[] values = StateKind.$VALUES;
            stateKindMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        int[] focusModeMap = new int[FocusMode.values().length];
        try {
            focusModeMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FocusMode focused = FocusMode.Focused;
            focusModeMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FocusMode focused = FocusMode.Focused;
            focusModeMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$StateKind = focusModeMap;
    }
}
