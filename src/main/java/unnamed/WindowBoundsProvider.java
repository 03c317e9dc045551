/*
 * Computes an activity's window bounds as a Rect; DEFAULT exposes WindowBoundsDefaults.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

public interface WindowBoundsProvider {
    WindowBoundsDefaults DEFAULT = WindowBoundsDefaults.INSTANCE;

    Rect computeBounds(Activity activity);
}
