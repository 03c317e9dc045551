package unnamed;

/**
 * Base of AbstractPlaceholder; it holds nothing.
 */
public abstract class NodeBase {
}
