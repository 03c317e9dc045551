/*
 * Cancels the pending work and then throws CancelledSignal, rethrown unchecked through
 * sneakyThrow.
 */
package unnamed;

public final class CancellingCallback extends KindBase {
    public final PendingWork work;

    public CancellingCallback(PendingWork work) {
        super(22);
        this.work = work;
    }

    @Override
    public final void handle() {
        try {
            this.work.cancel();
            throw new CancelledSignal();
        } catch (Throwable th) {
            // If cancel() itself fails, its throwable escapes unwrapped in place of the signal.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without wrapping or declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
