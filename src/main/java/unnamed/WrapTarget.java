package unnamed;

/**
 * What a TargetWrapper wraps; it has no members.
 */
public interface WrapTarget {
}
