package unnamed;

import android.content.Context;

/**
 * The account id that the splash stores once on the first start that gets past the permissions.
 */
public final class AccountStore {
    /** Never null: "" while no id is stored. */
    public static String getAccountId(Context context) {
        return context.getSharedPreferences("account", Context.MODE_PRIVATE).getString("account_id", "");
    }

    public static void setAccountId(Context context, String accountId) {
        context.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("account_id", accountId).commit();
    }
}
