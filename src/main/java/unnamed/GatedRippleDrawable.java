/*
 * Wraps another drawable and lets drawing, hotspot, state and visibility calls through only while
 * enabled is true. While it is disabled those calls are dropped, and setState and setVisible
 * return false, reporting no change.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class GatedRippleDrawable extends DelegatingDrawable {
    /**
     * Checked on every call and never set by this class, so it starts false until a caller enables
     * it.
     */
    public boolean enabled;

    @Override
    public final void draw(Canvas canvas) {
        if (this.enabled) {
            super.draw(canvas);
        }
    }

    @Override
    public final void setHotspot(float x, float y) {
        if (this.enabled) {
            super.setHotspot(x, y);
        }
    }

    @Override
    public final void setHotspotBounds(int left, int top, int right, int bottom) {
        if (this.enabled) {
            super.setHotspotBounds(left, top, right, bottom);
        }
    }

    @Override
    public final boolean setState(int[] stateSet) {
        if (this.enabled) {
            return super.setState(stateSet);
        }
        return false;
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        if (this.enabled) {
            return super.setVisible(visible, restart);
        }
        return false;
    }

    public GatedRippleDrawable(Drawable drawable) {
        super(drawable);
    }
}
