/*
 * Packs one of five deferred actions into a Function0, chosen by kind and run when invoke is
 * called with the two captured objects. Kind 0 fires a text classification's intent through a
 * PendingIntent, kind 1 launches a suspend block in a task scope, kind 2 computes where a dragged
 * selection handle should sit, and kind 3 opens a URL link annotation. Any other kind shows a
 * failure toast, runs second as a callback and finishes the activity. The types of first and
 * second depend on kind, so each case casts them differently.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.textclassifier.TextClassification;

import androidx.activity.ComponentActivity;

import com.ikingsoftjp.mguardprooem5_kms.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchedTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The caller must pair kind with first and second of the types its case casts to, or invoke
     * throws ClassCastException.
     */
    public SwitchedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds a kind 3 link task, with the range stored as first and the opener as second.
     */
    public SwitchedTask(LinkScope scope, AnnotationRange range, UriOpener opener) {
        this.kind = 3;
        this.first = range;
        this.second = opener;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object firstValue = this.first;
        switch (kind) {
            case 0:
                Context context = (Context) firstValue;
                Object classificationObject = this.second;
                TextClassification textClassification = (TextClassification) classificationObject;
                String text = ((TextClassification) classificationObject).getText();
                // The request code is the text's hashCode, or 0 when the classification has no
                // text, so different texts usually get different request codes.
                UiSupport.sendPendingIntent(PendingIntent.getActivity(context, text != null ? text.hashCode() : 0, textClassification.getIntent(), 201326592));
                return Unit.INSTANCE;
            case 1:
                Object block = this.second;
                TaskScope taskScope = (TaskScope) firstValue;
                StartMode startMode = StartMode.DEFAULT;
                // The function is wrapped in a SuspendBlock and launched in the scope, and Unit is
                // returned right after the launch call.
                TaskLauncher.launch(taskScope, null, new SuspendBlock((Function1) block, null, 9), 1);
                return Unit.INSTANCE;
            case 2:
                SelectionController controller = (SelectionController) firstValue;
                // The upper 32 bits of this packed size serve as the width in the distance check
                // below.
                long size = ((PackedSize) ((StateValue) this.second).getValue()).packed;
                PackedOffset dragPosition = controller.currentDragPosition();
                // packed offset returned when no handle position can be computed
                long result = 9205357640488583168L;
                if (dragPosition != null) {
                    long position = dragPosition.packed;
                    TextValue textValue = controller.getText();
                    if (textValue != null && textValue.text.length() != 0) {
                        HandleKind handle = (HandleKind) controller.draggingHandle.getValue();
                        // A null dragging handle gives -1 and goes straight to the fallback
                        // result; any mapped value other than 1, 2 or 3 ends in failUnmatched and
                        // null.
                        int handleIndex = handle == null ? -1 : SelectionSwitchMaps.$SwitchMap$unnamed$HandleKind[handle.ordinal()];
                        if (handleIndex != -1) {
                            long rangeValue;
                            // Values 1 and 2 take the upper 32 bits of the packed selection range
                            // as the offset and value 3 takes the lower 32, so a range packed from
                            // 4 and 9 gives 4 or 9.
                            if (handleIndex != 1 && handleIndex != 2) {
                                if (handleIndex != 3) {
                                    ErrorHelper.failUnmatched();
                                    return null;
                                }
                                long packedRange = controller.getSelectionRange().packed;
                                int marker = TextSpan.marker;
                                rangeValue = packedRange & 4294967295L;
                            } else {
                                long packedRange = controller.getSelectionRange().packed;
                                int marker = TextSpan.marker;
                                rangeValue = packedRange >> 32;
                            }
                            int offset = (int) rangeValue;
                            TextFieldStateHolder stateHolder = controller.textState;
                            if (stateHolder != null) {
                                LayoutResultHolder layoutResult = stateHolder.layoutResult();
                                if (layoutResult != null) {
                                    TextFieldStateHolder currentHolder = controller.textState;
                                    if (currentHolder != null) {
                                        TextValue currentText = (TextValue) currentHolder.textHolder.current;
                                        if (currentText != null) {
                                            // The offset is mapped into the displayed text and
                                            // clamped to 0..length, so 12 in a 10-character text
                                            // becomes 10.
                                            int clampedOffset = RangeMath.clampInt(controller.offsetMapping.toTransformed(offset), 0, currentText.text.length());
                                            // x is the drag position translated into layout
                                            // coordinates, read as float bits from the upper 32
                                            // bits.
                                            float x = Float.intBitsToFloat((int) (layoutResult.translate(position) >> 32));
                                            TextLayout layout = layoutResult.layout;
                                            ParagraphSet paragraphs = layout.paragraphs;
                                            int line = paragraphs.lineForOffset(clampedOffset);
                                            float left = layout.lineLeft(line);
                                            float right = layout.lineRight(line);
                                            // Keeps x within the line's horizontal span; min and
                                            // max work whichever of lineLeft and lineRight is
                                            // larger.
                                            float clampedX = RangeMath.clampFloat(x, Math.min(left, right), Math.max(left, right));
                                            // A zero size skips the check; otherwise a position is
                                            // produced only within half the width. Example: width
                                            // 40 gives 20, and x 130 on a line from 10 to 100
                                            // clamps to 100, a gap of 30, so the fallback stays.
                                            if (PackedSize.isEqual(size, 0L) || !(Math.abs(x - clampedX) > ((int) (size >> 32)) / 2)) {
                                                float top = paragraphs.lineTop(line);
                                                // The y is the vertical middle of the line, so a
                                                // line from 50 to 70 gives 60.
                                                float centerY = (paragraphs.lineBottom(line) - top) / 2.0f + top;
                                                // Puts clampedX's float bits in the upper 32 and
                                                // centerY's in the lower 32, masked so its sign bit
                                                // cannot reach the upper half.
                                                result = ((long) Float.floatToRawIntBits(clampedX)) << 32 | (Float.floatToRawIntBits(centerY) & 4294967295L);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return new PackedOffset(result);
            case 3:
                AnnotationRange range = (AnnotationRange) firstValue;
                LinkTarget target = (LinkTarget) range.item;
                UriOpener opener = (UriOpener) this.second;
                // Only UrlTarget items are opened; any other target leaves this case doing nothing
                // but returning Unit.
                if (target instanceof UrlTarget) {
                    try {
                        opener.getClass();
                        String url = ((UrlTarget) target).url;
                        try {
                            opener.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // A missing handler becomes an IllegalArgumentException that the outer
                            // catch swallows, so a URL nothing can open is silently ignored.
                            throw new IllegalArgumentException(CommonUtils.concat("Can't open ", url, "."), e);
                        }
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                return Unit.INSTANCE;
            default:
                // The toast is shown and the callback run before the activity is finished.
                Activity activity = (ComponentActivity) firstValue;
                Toasts.show(activity, R.string.splash_auth_failed);
                ((Function0) this.second).invoke();
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
