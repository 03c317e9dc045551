/*
 * Holds a list of raw byte values for one SVCB parameter and converts between that list, wire
 * bytes and text. The mode chosen at construction decides how bytes are split when parsing, joined
 * when encoding and shown by toString. parseValue replaces the list contents and encodeValue reads
 * them; values is public, so entries may also come from outside the parser.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class SvcbHintParam extends SvcbParam {
    
    public final ArrayList<byte[]> values;
    // 0: length-prefixed byte strings, 1: IPv4 addresses, otherwise IPv6 addresses
    public final int mode;
    
    public SvcbHintParam(final int mode) {
        this.mode= mode;
        this.values= new ArrayList<byte[]>();
    }
    
    @Override
    public final void parseValue(final byte[] data) {
        
        switch (this.mode) {
        case 0:
            {
                // Clearing first means each parse replaces earlier values rather than adding to
                // them.
                this.values.clear();
                final ByteReader reader= new ByteReader(data);
                // Reads until the buffer is empty, so an empty input array yields an empty list.
                while (((ByteBuffer) reader.buffer).remaining() > 0) {
                    final byte[] alpnId= reader.readCountedBytes();
                    this.values.add(alpnId);
                }
            }
            break;
        case 1:
            {
                this.values.clear();
                final ByteBuffer buffer= ByteBuffer.wrap(data);
                final int limit = buffer.limit();
                final int off= buffer.position();
                // Takes 4-byte groups in order: 10 input bytes give two entries and leave 2 bytes,
                // which are only logged, not thrown, and the two entries stay in values.
                while (buffer.remaining() >= 4) {
                    final int length= 4;
                    if (off + length <= limit) {
                        final byte[] bytes= new byte[length];
                        buffer.get(bytes, 0, length);
                        this.values.add(bytes);
                    }
                    else {
                        Logger.error("end of input");
                        return;
                    }
                }
                if (buffer.remaining() > 0) {
                    Logger.error("Unexpected number of bytes in ipv4hint parameter");
                }
            }
            break;
        default:
            {
                this.values.clear();
                final ByteBuffer buffer= ByteBuffer.wrap(data);
                final int limit = buffer.limit();
                final int off= buffer.position();
                // Same as mode 1 with 16-byte groups: 40 bytes give two entries and 8 leftover
                // bytes that are logged.
                while (buffer.remaining() >= 16) {
                    final int length= 16;
                    if (off + length <= limit) {
                        final byte[] bytes= new byte[length];
                        buffer.get(bytes, 0, length);
                        this.values.add(bytes);
                    }
                    else {
                        Logger.error("end of input");
                        return;
                    }
                }
                if (buffer.remaining() > 0) {
                    Logger.error("Unexpected number of bytes in ipv6hint parameter");
                }
            }
            break;
        }
    }
    
    @Override
    public final byte[] encodeValue() {
        
        // Mode 0 writes each entry through writeCountedBytes, the counterpart of readCountedBytes
        // in parseValue; the address modes concatenate entries with no separators, so parsed
        // entries come out as 4 or 16 bytes times the entry count.
        switch (this.mode) {
        case 0:
            {
                final ByteSink out= new ByteSink(0);
                for (final byte[] alpnId : this.values) {
                    out.writeCountedBytes(alpnId);
                }
                return out.toByteArray();
            }
        case 1:
            {
                final ByteSink out= new ByteSink(0);
                for (final byte[] ipAddress : this.values) {
                    out.writeBytes(ipAddress);
                }
                return out.toByteArray();
            }
        default:
            {
                final ByteSink out= new ByteSink(0);
                for (final byte[] ipAddress : this.values) {
                    out.writeBytes(ipAddress);
                }
                return out.toByteArray();
            }
        }
    }
    
    @Override
    public final String toString() {
        
        // Entries are joined with commas; in mode 0 any comma inside an entry's text is written as
        // "\," so it cannot be mistaken for a separator.
        switch (this.mode) {
        case 0:
            {
                final StringBuilder sb= new StringBuilder();
                for (final byte[] alpnId : this.values) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    final String s= DnsRecord.byteArrayToString(alpnId, false);
                    sb.append(s.replace(",", "\\,"));
                }
                return sb.toString();
            }
        case 1:
            {
                final StringBuilder sb= new StringBuilder();
                for (final byte[] ipAddress : this.values) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(AddressFormat.toDottedQuad(ipAddress));
                }
                return sb.toString();
            }
        default:
            {
                final StringBuilder sb= new StringBuilder();
                for (final byte[] ipAddress : this.values) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    try {
                        // A null host makes getByAddress use the raw bytes only; an entry whose
                        // length is neither 4 nor 16 raises UnknownHostException, and the whole
                        // result becomes that exception's message instead of a partial list.
                        final InetAddress inetAddress= InetAddress.getByAddress(null, ipAddress);
                        sb.append(inetAddress.getHostAddress());
                    }
                    catch (final UnknownHostException e) {
                        return e.getMessage();
                    }
                }
                return sb.toString();
            }
        }
    }
    
}
