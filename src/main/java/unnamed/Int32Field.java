/*
 * Record field holding one 32-bit value, read and written as four big-endian bytes and shown as
 * text by AddressText.format over those same bytes.
 */
package unnamed;

public final class Int32Field extends DebugConfig {
   public int value;

   public Int32Field() {
   }

   public Int32Field(DnsName name, int type) {
      super(name, type);
   }

   // Reads the first four bytes as a big-endian int.
   public static int bytesToInt(byte[] bytes) {
      // Masking with 0xff stops sign extension: byte 0x80 would otherwise fill the upper bits with
      // ones.
      int high = (bytes[0] & 0xff) << 24 | (bytes[1] & 0xff) << 16 | (bytes[2] & 0xff) << 8;
      return bytes[3] & 0xff | high;
   }

   @Override
   public final void readFields(ByteReader reader) {
      this.value = bytesToInt(reader.readBytes(4));
   }

   @Override
   public final void writeTo(ByteSink out, WriteContext context, boolean isMdnsAnswer) {
      // Widening with the mask writes the value unsigned, so -1 goes out as 4294967295.
      out.writeU32((long)this.value & 4294967295L);
   }

   @Override
   public final String toText() {
      int value = this.value;
      return AddressText.format(new byte[]{(byte)(value >>> 24 & 255), (byte)(value >>> 16 & 255), (byte)(value >>> 8 & 255), (byte)(value & 255)});
   }
}
