/*
 * Marker type: extends ComponentMarker and declares no members of its own.
 */
package unnamed;

public interface DrawableMarker extends ComponentMarker
{
}
