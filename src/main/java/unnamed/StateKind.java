package unnamed;

/**
 * The kinds of state, two of them. A plain class rather than an enum, so that EnumSwitchMap can
 * name $VALUES; values returns a copy of it.
 */
public final class StateKind {
    public static final StateKind[] $VALUES = {new StateKind(), new StateKind()};

    private StateKind() {
    }

    public static StateKind[] values() {
        return $VALUES.clone();
    }
}
