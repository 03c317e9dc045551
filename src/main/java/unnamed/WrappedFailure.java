/*
 * Status result that carries a failure's Throwable alongside the parent fence id.
 */
package unnamed;

public final class WrappedFailure extends StatusBase {
   public final Throwable cause;

   public WrappedFailure(int parentFenceId, Throwable cause) {
      super(parentFenceId);
      this.cause = cause;
   }
}
