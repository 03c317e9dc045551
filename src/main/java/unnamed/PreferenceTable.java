package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one settings store. jp.velberia.kmsplus.g0_2 is its obfuscated twin and delegates here.
 */
public final class PreferenceTable {
    private final SharedPreferences prefs;

    private PreferenceTable(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** The platform keeps one SharedPreferences per name, so every table shares the same store. */
    public static PreferenceTable getInstance(Context context) {
        return new PreferenceTable(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public String getSerial() {
        return prefs.getString("serial", "");
    }

    public boolean isSerialValid() {
        return prefs.getBoolean("serial_valid", false);
    }

    /** Written by SerialAuth.saveSerial: the serial, whether it verified, and the licence code. */
    public void setSerial(String serial, boolean valid, int code) {
        prefs.edit().putString("serial", serial).putBoolean("serial_valid", valid).putInt("serial_code", code).commit();
    }

    public int getSerialCode() {
        return prefs.getInt("serial_code", 0);
    }

    public boolean isCheckNeedOnlineAuth() {
        return prefs.getBoolean("check_need_online_auth", true);
    }

    public void setCheckNeedOnlineAuth(boolean value) {
        prefs.edit().putBoolean("check_need_online_auth", value).commit();
    }

    /** Forgets the serial and its verdict. */
    public void resetAuthState() {
        prefs.edit().remove("serial").remove("serial_valid").remove("serial_code").commit();
    }

    /** Days since the first use of the app, counted from the first call. */
    public int getUsedDays() {
        long first = prefs.getLong("first_use_time", 0);
        if (first == 0) {
            first = System.currentTimeMillis();
            prefs.edit().putLong("first_use_time", first).commit();
        }
        return (int) ((System.currentTimeMillis() - first) / 86400000L);
    }

    public void setPremium(boolean premium) {
        prefs.edit().putBoolean("premium", premium).commit();
    }

    public boolean isPremium() {
        return prefs.getBoolean("premium", false);
    }

    /** The date of the last push message shown. */
    public String getLastPushDate() {
        return prefs.getString("last_push_date", "");
    }

    public void setLastPushDate(String date) {
        prefs.edit().putString("last_push_date", date).commit();
    }

    /** Whether a push message rings and opens its dialog at once. */
    public boolean isPushAlert() {
        return prefs.getBoolean("push_alert", false);
    }

    public void setPushAlert(boolean alert) {
        prefs.edit().putBoolean("push_alert", alert).commit();
    }
}
