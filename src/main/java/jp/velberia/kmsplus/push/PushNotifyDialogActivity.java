package jp.velberia.kmsplus.push;

import android.content.Context;
import android.content.Intent;

import com.ikingsoftjp.mguardprooem5_kms.R;

/**
 * Shows a push message's dialog at once, the same way a tap on its notification does.
 */
public class PushNotifyDialogActivity extends PushParser.ShowNotifyDialogWhenNotifyClicked {

    public static void startPushNotifyDialog(Context context, int type, String title, String dest, String content) {
        context.startActivity(makeIntent(context, PushNotifyDialogActivity.class, type, title, dest, content));
    }

    /** The intent that opens a dialog activity with the message's extras. */
    public static Intent makeIntent(Context context, Class<?> activity, int type, String title, String dest, String content) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(INTENT_EXTRA_TYPE, type);
        intent.putExtra(INTENT_EXTRA_ACTION, dest);
        intent.putExtra(INTENT_EXTRA_TITLE, title);
        intent.putExtra(INTENT_EXTRA_CONTENT, content);
        intent.putExtra(INTENT_EXTRA_POSITIVE_BUTTON, context.getString(R.string.push_positive_button));
        intent.putExtra(INTENT_EXTRA_NEGATIVE_BUTTON, context.getString(R.string.push_negative_button));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
