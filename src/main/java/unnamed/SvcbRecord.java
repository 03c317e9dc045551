/*
 * DNS record base that reads and writes a 16-bit priority followed by a target name, in that order
 * on both paths, and describes itself as "priority target".
 */
package unnamed;

public abstract class SvcbRecord extends DnsRecord {
    
    public int priority;
    public DnsName target;
    
    @Override
    public final void readFrom(final ByteReader in) {
        this.priority= in.readU16();
        this.target= new DnsName(in);
    }
    
    @Override
    public final String describe() {
        return this.priority + " " + this.target;
    }
    
    @Override
    public void writeTo(final ByteSink out, final WriteContext context, final boolean compress) {
        out.writeU16(this.priority);
        this.target.toWire(out, null, compress);
    }
    
}
