package unnamed;

/**
 * Base of EmptyResult; it holds nothing.
 */
public abstract class ResultBase {
}
