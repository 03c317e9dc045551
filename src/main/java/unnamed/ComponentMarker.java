package unnamed;

/**
 * Marker type with no members; DrawableMarker extends it.
 */
public interface ComponentMarker {
}
