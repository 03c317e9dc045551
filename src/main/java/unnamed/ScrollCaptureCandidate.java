/*
 * Immutable value holder pairing a scroll node with its depth, viewport bounds and coordinates;
 * all four fields are set only in the constructor.
 */
package unnamed;

public final class ScrollCaptureCandidate {
    
    public final ScrollNode node;
    
    public final int depth;
    
    public final Rect2 viewportBounds;
    
    public final Offset coordinates;
    
    
    public ScrollCaptureCandidate(final ScrollNode node, final int depth, final Rect2 viewportBounds, final Offset coordinates) {
        this.node= node;
        this.depth= depth;
        this.viewportBounds= viewportBounds;
        this.coordinates= coordinates;
    }
    
    @Override
    public final String toString() {
        // The bounds print under the label viewportBoundsInWindow, not under the field name.
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBounds + ", coordinates=" + this.coordinates + ')';
    }
    
}
