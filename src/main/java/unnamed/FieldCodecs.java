/*
 * Builds a fixed set of shared codec objects once, in the static initializer, and exposes them as
 * constants. Each FieldCodec combines a ParamFunction or ValueSupplier with a ValueMapper or
 * ValueProducer, and each PairCodec combines two such functions. valueOrFalse is a separate helper
 * that decodes a value with a fallback.
 */
package unnamed;

public abstract class FieldCodecs
{
    /**
     * Each field is assigned exactly once in the static block and never reassigned, so all users
     * share the same instances.
     */
    public static final FieldCodec param11Codec;
    public static final FieldCodec param18Codec;
    public static final FieldCodec supplier0Codec;
    public static final FieldCodec supplier7Codec;
    public static final FieldCodec supplier9Codec;
    public static final FieldCodec param16Codec;
    public static final FieldCodec param27Codec;
    public static final FieldCodec supplier8Codec;
    public static final FieldCodec supplier10Codec;
    public static final FieldCodec supplier11Codec;
    public static final FieldCodec param12Codec;
    public static final FieldCodec param13Codec;
    public static final FieldCodec param14Codec;
    public static final FieldCodec param15Codec;
    public static final FieldCodec param17Codec;
    public static final FieldCodec param20Codec;
    /**
     * The PairCodec constants take just the two functions, without the 27 and false that each
     * FieldCodec receives.
     */
    public static final PairCodec scalarPair;
    public static final PairCodec param21Pair;
    public static final PairCodec param22Pair;
    public static final PairCodec param23Pair;
    public static final FieldCodec param24Codec;
    public static final FieldCodec param25Codec;
    public static final PairCodec param26Pair;
    public static final PairCodec param28Pair;
    public static final PairCodec param29Pair;
    public static final FieldCodec supplier1Codec;
    public static final FieldCodec supplier2Codec;
    public static final FieldCodec supplier3Codec;
    public static final PairCodec supplier4Pair;
    public static final PairCodec supplier5Pair;
    public static final PairCodec supplier6Pair;

    /**
     * Returns the decoder's result for a non-null o, or Boolean.FALSE when o is null or the
     * decoder yields null; the decoder is not called for a null o. Callers therefore get either a
     * decoded object or FALSE, never null.
     */
    public static final Object valueOrFalse(final Object o, final ValueDecoder valueDecoder, final DecodeContext decodeContext) {
        if (o != null) {
            final Object decoded = valueDecoder.decode(decodeContext, o);
            if (decoded != null) {
                return decoded;
            }
        }
        return Boolean.FALSE;
    }

    static {
        // Every FieldCodec here passes 27 and false, varying only the two functions. The integers
        // given to the function objects are distinct within each class: ParamFunction uses 11 to
        // 29, ValueSupplier 0 to 11, ValueMapper 0 to 26 and ValueProducer 26 to 29.
        param11Codec = new FieldCodec(new ParamFunction(11), 27, new ValueProducer(27), false);
        param18Codec = new FieldCodec(new ParamFunction(18), 27, new ValueMapper(9), false);
        supplier0Codec = new FieldCodec(new ValueSupplier(0), 27, new ValueMapper(21), false);
        supplier7Codec = new FieldCodec(new ValueSupplier(7), 27, new ValueMapper(23), false);
        supplier9Codec = new FieldCodec(new ValueSupplier(9), 27, new ValueMapper(24), false);
        param16Codec = new FieldCodec(new ParamFunction(16), 27, new ValueMapper(6), false);
        param27Codec = new FieldCodec(new ParamFunction(27), 27, new ValueMapper(17), false);
        supplier8Codec = new FieldCodec(new ValueSupplier(8), 27, new ValueMapper(25), false);
        supplier10Codec = new FieldCodec(new ValueSupplier(10), 27, new ValueMapper(26), false);
        supplier11Codec = new FieldCodec(new ValueSupplier(11), 27, new ValueProducer(26), false);
        param12Codec = new FieldCodec(new ParamFunction(12), 27, new ValueProducer(28), false);
        param13Codec = new FieldCodec(new ParamFunction(13), 27, new ValueProducer(29), false);
        param14Codec = new FieldCodec(new ParamFunction(14), 27, new ValueMapper(0), false);
        param15Codec = new FieldCodec(new ParamFunction(15), 27, new ValueMapper(1), false);
        param17Codec = new FieldCodec(new ParamFunction(17), 27, new ValueMapper(2), false);
        new FieldCodec(new ParamFunction(19), 27, new ValueMapper(3), false);
        param20Codec = new FieldCodec(new ParamFunction(20), 27, new ValueMapper(4), false);
        // Reading ScalarType.SAVE_FUNCTION and WireType.RESTORE_FUNCTION here means those classes
        // are initialized before FieldCodecs finishes its own initialization.
        scalarPair= new PairCodec(ScalarType.SAVE_FUNCTION, WireType.RESTORE_FUNCTION);
        param21Pair= new PairCodec(new ParamFunction(21), new ValueMapper(5));
        param22Pair= new PairCodec(new ParamFunction(22), new ValueMapper(7));
        param23Pair= new PairCodec(new ParamFunction(23), new ValueMapper(8));
        param24Codec = new FieldCodec(new ParamFunction(24), 27, new ValueMapper(10), false);
        param25Codec = new FieldCodec(new ParamFunction(25), 27, new ValueMapper(11), false);
        param26Pair= new PairCodec(new ParamFunction(26), new ValueMapper(12));
        param28Pair= new PairCodec(new ParamFunction(28), new ValueMapper(13));
        param29Pair= new PairCodec(new ParamFunction(29), new ValueMapper(14));
        supplier1Codec = new FieldCodec(new ValueSupplier(1), 27, new ValueMapper(15), false);
        supplier2Codec = new FieldCodec(new ValueSupplier(2), 27, new ValueMapper(16), false);
        supplier3Codec = new FieldCodec(new ValueSupplier(3), 27, new ValueMapper(18), false);
        supplier4Pair= new PairCodec(new ValueSupplier(4), new ValueMapper(19));
        supplier5Pair= new PairCodec(new ValueSupplier(5), new ValueMapper(20));
        supplier6Pair= new PairCodec(new ValueSupplier(6), new ValueMapper(22));
    }
}
