/*
 * Defines five shared kind constants, and each one is built with the same code, 21. Nothing in
 * this class tells them apart except that they are separate objects.
 */
package unnamed;

public final class ValueKind extends KindBase {
    public static final ValueKind booleanKind = new ValueKind(21);
    public static final ValueKind integerKind = new ValueKind(21);
    public static final ValueKind longKind = new ValueKind(21);
    public static final ValueKind floatKind = new ValueKind(21);
    public static final ValueKind doubleKind = new ValueKind(21);

    public ValueKind(int kind) {
        super(kind);
    }
}
