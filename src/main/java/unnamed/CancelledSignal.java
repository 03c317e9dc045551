package unnamed;

/**
 * Thrown by CancellingCallback once its work is cancelled.
 */
public final class CancelledSignal extends RuntimeException {
    private static final long serialVersionUID = 1;
}
