/*
 * Applies a group slot taken from the message's first argument, shifting positions by an offset
 * from its second argument when that offset is positive. The shift works by wrapping the given
 * applier in an OffsetApplier that forwards to it. A ViewBounds is built only when an error
 * context is supplied; otherwise null is passed on.
 */
package unnamed;

public final class ApplyGroupOperation extends SlotOperation {
    public static final ApplyGroupOperation INSTANCE = new ApplyGroupOperation(0, 2, 1);

    public ApplyGroupOperation(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override // unnamed.SlotOperation
    public final void execute(MessageReader messageReader, NodeApplier nodeApplier, SlotEditor slotEditor, RememberTracker rememberTracker, ErrorContext errorContext) {
        int offset;
        OffsetHolder offsetHolder = (OffsetHolder) messageReader.getArg(1);
        if (offsetHolder != null) {
            offset = offsetHolder.offset;
        } else {
            offset = 0;
        }
        GroupSlot groupSlot = (GroupSlot) messageReader.getArg(0);
        NodeApplier applier = nodeApplier;
        // A missing holder, a zero offset or a negative offset all use the caller's applier
        // directly, without a wrapper.
        if (offset > 0) {
            OffsetApplier offsetApplier = new OffsetApplier(0);
            offsetApplier.delegate = nodeApplier;
            offsetApplier.offset = offset;
            applier = offsetApplier;
        }
        ViewBounds viewBounds = null;
        if (errorContext != null) {
            viewBounds = new ViewBounds(22, errorContext, slotEditor);
        }
        groupSlot.apply(applier, slotEditor, rememberTracker, viewBounds);
    }
}
