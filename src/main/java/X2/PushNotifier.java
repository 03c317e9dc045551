package X2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ikingsoftjp.mguardprooem5_kms.R;

import jp.velberia.kmsplus.push.PushNotifyDialogActivity;
import jp.velberia.kmsplus.push.PushParser;

/**
 * Posts a push message as a notification; a tap opens PushParser.ShowNotifyDialogWhenNotifyClicked.
 */
public final class PushNotifier {
    private static final String CHANNEL_ID = "push";
    private static final int NOTIFICATION_ID = 1;

    public static void post(Context context, int type, String title, String content, String dest) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = PushNotifyDialogActivity.makeIntent(context,
                PushParser.ShowNotifyDialogWhenNotifyClicked.class, type, title, dest, content);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(R.drawable.main_icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
