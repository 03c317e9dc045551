/*
 * Stores protobuf fields a message does not recognize: getUnknownFields gives a message its own
 * writable set, and mergeField reads one field from the reader by wire type into such a set,
 * recursing for groups.
 */
package unnamed;

import java.io.IOException;

public final class UnknownFieldUtil
{
    public static UnknownFieldSet getUnknownFields(final Object message) {
        UnknownFieldSet unknownFields = ((ProtoMessage)message).unknownFields;
        // The shared DEFAULT_INSTANCE is swapped for a new set with room for 8 entries before any
        // write, so stored fields never land in the shared default.
        if (unknownFields == UnknownFieldSet.DEFAULT_INSTANCE) {
            unknownFields = new UnknownFieldSet(0, new int[8], new Object[8], true);
            ((ProtoMessage)message).unknownFields = unknownFields;
        }
        return unknownFields;
    }

    /**
     * The tag's low three bits are the wire type and the rest the field number: tag 26 is field 3,
     * wire type 2, read as bytes. Values are stored under the rebuilt tag. Wire type 4, end of
     * group, returns false to stop the caller's loop; types 6 and 7 throw.
     */
    public static boolean mergeField(final int depth, final MessageReader reader, final Object fields) throws IOException {
        final int tag = reader.tag;
        final ValueReader input = (ValueReader) reader.input;
        final int fieldNumber = tag >>> 3;
        switch (tag & 0x7) {
            default: {
                throw InvalidProtocolException.invalidWireType();
            }
            case 5: {
                reader.requireWireType(5);
                final int fixed32 = input.readFixed32();
                ((UnknownFieldSet)fields).storeField(fieldNumber << 3 | 0x5, (Object)fixed32);
                return true;
            }
            case 4: {
                return false;
            }
            case 3: {
                final UnknownFieldSet group = new UnknownFieldSet(0, new int[8], new Object[8], true);
                final int endTag = fieldNumber << 3 | 0x4;
                int nextDepth;
                // Each group level adds one to depth, and reaching 100 aborts the parse.
                if ((nextDepth = depth + 1) >= 100) {
                    throw new InvalidProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                }
                // Reads nested fields until getFieldNumber returns Integer.MAX_VALUE or a nested
                // end-group tag returns false; the last tag read must then equal this group's end
                // tag, which for field 5 is 5 << 3 | 4 = 44.
                while (reader.getFieldNumber() != Integer.MAX_VALUE) {
                    if (!mergeField(nextDepth, reader, group)) {
                        break;
                    }
                }
                if (endTag != reader.tag) {
                    throw new InvalidProtocolException("Protocol message end-group tag did not match expected tag.");
                }
                // The finished group is marked immutable before being stored in the parent set.
                if (group.isMutable) {
                    group.isMutable = false;
                }
                ((UnknownFieldSet)fields).storeField(fieldNumber << 3 | 0x3, (Object)group);
                return true;
            }
            case 2: {
                final ByteString bytes = reader.readBytes();
                ((UnknownFieldSet)fields).storeField(fieldNumber << 3 | 0x2, (Object)bytes);
                return true;
            }
            case 1: {
                reader.requireWireType(1);
                final long fixed64 = input.readFixed64();
                ((UnknownFieldSet)fields).storeField(fieldNumber << 3 | 0x1, (Object)fixed64);
                return true;
            }
            case 0: {
                reader.requireWireType(0);
                final long varint = input.readVarint64();
                ((UnknownFieldSet)fields).storeField(fieldNumber << 3, (Object)varint);
                return true;
            }
        }
    }
}
