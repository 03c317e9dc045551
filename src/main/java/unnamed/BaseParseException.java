package unnamed;

/**
 * Base of the parse failures; it carries only the message.
 */
public abstract class BaseParseException extends RuntimeException {
    private static final long serialVersionUID = 1;

    public BaseParseException(final String message) {
        super(message);
    }
}
