/*
 * Static pass-through helpers that forward a background-activity start mode to ActivityOptions and
 * a visible line rectangle to CursorAnchorInfo.Builder, each unchanged.
 */
package unnamed;

import android.app.ActivityOptions;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class ApiHelper {
    public static void setPendingIntentBackgroundActivityStartMode(final ActivityOptions target, final int value) {
        target.setPendingIntentBackgroundActivityStartMode(value);
    }

    public static void addVisibleLineBounds(final CursorAnchorInfo.Builder builder, final float left, final float top, final float right, final float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
