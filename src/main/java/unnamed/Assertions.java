package unnamed;

public abstract class Assertions {
    /**
     * Always throws: an IllegalArgumentException with the message.
     */
    public static void illegalArgument(final String message) {
        throw new IllegalArgumentException(message);
    }
}
