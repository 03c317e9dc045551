package unnamed;

/**
 * Base of the kind classes: keeps the kind number given by the subclass. handle does nothing
 * unless a subclass overrides it.
 */
public abstract class KindBase {
    public final int kind;

    public KindBase(int kind) {
        this.kind = kind;
    }

    public void handle() {
    }
}
