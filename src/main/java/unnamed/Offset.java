package unnamed;

/**
 * Held by ScrollCaptureCandidate; it has no members.
 */
public final class Offset {
}
