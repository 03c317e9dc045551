// Stand-in for the licence library's online-auth entry, which the splash asks for the serial that
// a licence hand-off passes in the launch intent. Here it reads the intent's "serial" extra and
// answers "NO_SERIAL" when the intent hands in none. It verifies nothing; the serial is checked by
// the licence server stand-in (example.licence.LicenceServer), which always refuses.
package jp.kms.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class OnlineAuth {
    public String getSN(Context context, Intent intent, String appVersion) {
        String sn = intent == null ? null : intent.getStringExtra("serial");
        return TextUtils.isEmpty(sn) ? "NO_SERIAL" : sn;
    }
}
