/*
 * State of type 6 that returns itself from asSelf and prints as empty text.
 */
package unnamed;

public final class EmptyState extends BaseState {
   public EmptyState() {
      this.type = 6;
   }

   @Override
   public final BaseState asSelf() {
      return this;
   }

   @Override
   public final String toString() {
      return "";
   }
}
