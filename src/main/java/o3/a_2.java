package o3;

/**
 * Called first in AppContext.onCreate. Its work does not show in this program; the smallest form.
 */
public final class a_2 {
    public static void l() {
    }
}
