/*
 * Java serialization proxy for a DebugConfig: the constructor encodes the config into bytes, and
 * readResolve, which serialization calls after reading, decodes those bytes into a new config that
 * replaces this object.
 */
package unnamed;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.Serializable;

public final class SerializedForm implements Serializable {
    private static final long serialVersionUID = 1434159920070152561L;
    public final byte[] encoded;
    public final boolean useDer;

    public SerializedForm(DebugConfig config) {
        boolean bool;
        if (config instanceof EmptyConfig) {
            bool = true;
        } else {
            bool = false;
        }

        // EmptyConfig instances are written with mode 0 and all other configs with mode 1;
        // readResolve passes the same mode when reading them back.
        this.useDer = bool;
        ByteSink sink = new ByteSink(0);
        config.write(sink, !this.useDer ? 1 : 0, null);
        this.encoded = sink.toByteArray();
    }

    public Object readResolve() throws InvalidObjectException {
        Object result;
        try {
            // Keeps the IOException handler valid even when no call declares it.
            if (false) {
                throw (IOException) null;
            }
            ByteReader reader = new ByteReader(this.encoded);
            result = DebugConfig.read(reader, !this.useDer ? 1 : 0, false);
        } catch (IOException e) {
            throw new InvalidObjectException(e.getMessage());
        }

        return result;
    }
}
