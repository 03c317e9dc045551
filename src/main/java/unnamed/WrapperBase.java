package unnamed;

/**
 * Holds the wrapped object.
 */
public abstract class WrapperBase {
    public final Object target;

    public WrapperBase(Object target) {
        this.target = target;
    }
}
