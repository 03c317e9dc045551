package unnamed;

/**
 * What a LifecycleListener receives on enter and exit; it has no members.
 */
public interface LifecycleSource {
}
