// Stand-in for the paid-user query that ResultUtil.requestUserType sends for an account
// (1 would mean paid, 2 free). No server is reached: every account is answered TYPE_FREE, unpaid.
package example.licence;

public final class UserTypeServer {
    public static final int TYPE_FREE = 2;

    public static int query(String accountId, boolean newUserWithoutAgree) {
        return TYPE_FREE;
    }
}
