package unnamed;

/**
 * Holds the mode number it is built with.
 */
public final class ListFactory {
    public final int mode;

    public ListFactory(int mode) {
        this.mode = mode;
    }
}
