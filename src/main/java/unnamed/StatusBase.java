package unnamed;

/**
 * Base of the statuses: keeps the parent fence id.
 */
public abstract class StatusBase {
    public final int parentFenceId;

    public StatusBase(int parentFenceId) {
        this.parentFenceId = parentFenceId;
    }
}
