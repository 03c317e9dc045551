/*
 * Resumable frame for SelectionController.awaitSelection: on resume it stores the result, sets the
 * sign bit of label and calls awaitSelection again with itself, returning what that returns.
 */
package unnamed;

public final class SuspendResultContinuation extends ContinuationFrame {

    public SelectionController savedController;

    public Object result;
    public int label;
    public final SelectionController outer;

    public SuspendResultContinuation(SelectionController controller, ContinuationFrame completion) {
        super(completion);
        this.outer = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.awaitSelection(this);
    }
}
