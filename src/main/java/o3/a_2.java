package o3;

/**
 * Called first in AppContext.onCreate.
 */
public final class a_2 {
    public static void l() {
    }
}
