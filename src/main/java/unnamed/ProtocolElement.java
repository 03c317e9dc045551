/*
 * Base for a serializable element that carries an unsigned 16-bit code, and subclasses read and
 * write its value in a binary form. Equality and hashing both work on the bytes that writeTo
 * produces, and toString shows the code's name with valueString.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public abstract class ProtocolElement implements Serializable {
    public final int code;

    public ProtocolElement(int i) {
        ProtocolSettings settings = ProtocolConfig.defaults;
        // Only 0 to 65535 is accepted, so both -1 and 65536 are rejected before the code is
        // stored.
        if (i < 0 || i > 65535) {
            Errors.illegalArgument(TextJoiner.join(i, "\"code\" ", " must be an unsigned 16 bit value"));
            throw null;
        }
        this.code = i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ProtocolElement) {
            ProtocolElement protocolElement = (ProtocolElement) obj;
            // Two elements are equal when their codes match and their serialized bytes are
            // identical. The subclass is not compared, so different subclasses that write the same
            // bytes are equal.
            if (this.code == protocolElement.code) {
                ByteSink byteSink = new ByteSink(0);
                writeTo(byteSink);
                byte[] bytes = byteSink.toByteArray();
                ByteSink byteSink2 = new ByteSink(0);
                protocolElement.writeTo(byteSink2);
                return Arrays.equals(bytes, byteSink2.toByteArray());
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        ByteSink byteSink = new ByteSink(0);
        writeTo(byteSink);
        int hash = 0;
        for (byte b : byteSink.toByteArray()) {
            // Each step computes hash*9 plus the unsigned byte, wrapping on overflow. For bytes
            // {1, 2} the result is 0*9+1 = 1 and then 1*9+2 = 11. Equal elements serialize to the
            // same bytes, so they get the same hash, even though the code itself is not mixed in.
            hash += (hash << 3) + (b & 255);
        }
        return hash;
    }

    public abstract void readFrom(ByteReader byteReader);

    @Override // java.lang.Object
    public final String toString() {
        CodeNames codeNames = CodeNames.instance;
        int i = this.code;
        // Produces a string of the form "{<name of code>: <valueString()>}".
        return "{" + codeNames.nameOf(i) + ": " + valueString() + "}";
    }

    public abstract String valueString();

    public abstract void writeTo(ByteSink byteSink);
}
