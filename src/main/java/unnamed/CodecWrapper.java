package unnamed;

/**
 * Holds the IntBox it is built with.
 */
public final class CodecWrapper {
    public final IntBox box;

    public CodecWrapper(IntBox box) {
        this.box = box;
    }
}
