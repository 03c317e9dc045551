/*
 * Holds two shared static instances that are created once when the class initializes.
 */
package unnamed;

public abstract class ProtocolDefaults {
    public static final CodecWrapper defaultCodec = new CodecWrapper(new IntBox(22));
    public static final ListFactory emptyCodec = new ListFactory(1);
}
