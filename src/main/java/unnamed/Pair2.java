/*
 * Mutable holder of a length and a label; the no-argument constructor leaves 0 and null.
 */
package unnamed;

public final class Pair2 {
   public long length;
   public String label;
   public Pair2(long length, String label) {
      this.length = length;
      this.label = label;
   }

   public Pair2() {
   }
}
