/*
 * Abstract NodeBase subtype that adds no members of its own.
 */
package unnamed;

public abstract class AbstractPlaceholder extends NodeBase {
}
