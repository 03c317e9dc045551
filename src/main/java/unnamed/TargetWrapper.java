/*
 * Passes the given WrapTarget straight to WrapperBase and adds nothing.
 */
package unnamed;

public final class TargetWrapper extends WrapperBase {
    public TargetWrapper(WrapTarget target) {
        super(target);
    }
}
