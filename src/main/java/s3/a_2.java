package s3;

/**
 * Reached through c() from AppContext's background start work.
 */
public final class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 c() {
        return instance;
    }

    public void e() {
    }
}
