package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.drarivik.duba.ibattery.dependence.AppContext;

import example.licence.UserTypeServer;

/**
 * The Google account and the user type (0 unknown, 1 paid, 2 free) that the paid-user query answers.
 */
public final class ResultUtil {
    /** The first Google account's name, or null when none is readable. */
    public static String getGoogleAccount(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            return accounts.length > 0 ? accounts[0].name : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The stored answer of the paid-user query; 0 until one came. */
    public static int getUserType(Context context) {
        return context.getSharedPreferences("upgrade_user", Context.MODE_PRIVATE).getInt("user_type", 0);
    }

    /**
     * Asks the paid-user query on the thread pool, stores its answer, then runs callback through
     * handler.
     */
    public static void requestUserType(Activity activity, boolean newUserWithoutAgree, Handler handler, Runnable callback) {
        Context context = activity.getApplicationContext();
        AppContext.getInstance().threadPool.execute(() -> {
            int userType = UserTypeServer.query(AccountStore.getAccountId(context), newUserWithoutAgree);
            context.getSharedPreferences("upgrade_user", Context.MODE_PRIVATE).edit().putInt("user_type", userType).commit();
            handler.post(callback);
        });
    }
}
