package unnamed;

/**
 * Work that can be cancelled; CancellingCallback cancels it.
 */
public interface PendingWork {
    void cancel();
}
