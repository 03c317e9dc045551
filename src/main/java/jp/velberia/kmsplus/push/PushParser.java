/*
 * Turns a JSON push message into a notification and optional alert. Messages are filtered by app
 * version, OEM id and the last seen date. Each accepted message is posted, and when push alerts
 * are on, the default notification sound plays and a dialog activity opens. The nested activity
 * rebuilds a dialog from intent extras when a notification is tapped, and NotifyAction decides
 * what the dialog's confirm button launches, based on type and destination. The only state kept
 * between pushes is the last push date in PreferenceTable.
 */
package jp.velberia.kmsplus.push;

import X2.NotifyDialog;
import X2.PushNotifier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import java.io.IOException;

import jp.velberia.kmsplus.NewMainActivity;
import jp.velberia.kmsplus.PhoneSafeSetActivity;
import jp.velberia.kmsplus.R0_2;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PreferenceTable;

public class PushParser {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    public static PushParser instance;

    public static PushParser getInstance() {
        if (instance == null) {
            instance = new PushParser();
        }
        return instance;
    }

    /**
     * A null string returns at once; malformed JSON or a missing key makes a getString or getInt
     * call throw JSONException, which is logged, and nothing is shown.
     */
    public void handlePush(Context context, String json) {
        if (json == null)
            return;
        String dest = null;
        String version = null;
        int type = 0;
        String oemid = null;
        String date = null;
        String title = null;
        String content = null;
        try {
            JSONObject obj = new JSONObject(json);
            type = obj.getInt("type");
            title = obj.getString("title");
            content = obj.getString("content");
            dest = obj.getString("destination");
            version = obj.getString("version");
            oemid = obj.getString("oemid");
            date = obj.getString("date");

            if (content == null || date == null || dest == null || oemid == null || title == null
                    || version == null) {
                return;
            }

            // A "*" value matches any version or OEM id; any other value must equal the one from
            // R0_2.AppInfo. Example: version "*" with oemid "x" passes only on a build whose
            // oemId() is "x".
            if (!(version.equals("*") || version.equals(R0_2.AppInfo.version())) || !(oemid.equals("*") || oemid.equals(R0_2.AppInfo.oemId())))
                return;

            // A push with an already seen date is ignored
            if (PreferenceTable.getInstance(context).getLastPushDate().equals(date))
                return;
            // Stored before anything is shown. A later push is ignored only if its date equals
            // this last one, so a different date is accepted even if it is older.
            PreferenceTable.getInstance(context).setLastPushDate(date);

            // The notification is posted whether or not the push alert is set; the alert decides only
            // the sound and the dialog.
            PushNotifier.post(context, type, title, content, dest);

            if (PreferenceTable.getInstance(context).isPushAlert()) {
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // A new player is made for each push. It releases itself on completion, and each
                // catch releases it on failure, so no player is left over after the sound.
                MediaPlayer mMediaPlayer = new MediaPlayer();
                try {
                    mMediaPlayer.setDataSource(context, notification);
                    mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build());
                    mMediaPlayer.prepare();
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    mMediaPlayer.release();
                } catch (SecurityException e) {
                    e.printStackTrace();
                    mMediaPlayer.release();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    mMediaPlayer.release();
                } catch (IOException e) {
                    e.printStackTrace();
                    mMediaPlayer.release();
                }
                // Opens even when the sound failed, because none of the catches returns.
                PushNotifyDialogActivity.startPushNotifyDialog(context, type, title, dest, content);

            }

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

    }

    public static class ShowNotifyDialogWhenNotifyClicked extends Activity {

        /**
         * Extra keys read in onCreate; a sender must put the same key strings for the dialog to
         * show.
         */
        public static final String INTENT_EXTRA_TYPE = "type";
        public static final String INTENT_EXTRA_ACTION = "action";
        public static final String INTENT_EXTRA_TITLE = "title";
        public static final String INTENT_EXTRA_CONTENT = "content";
        public static final String INTENT_EXTRA_POSITIVE_BUTTON = "positive_button";
        public static final String INTENT_EXTRA_NEGATIVE_BUTTON = "native_button";

        private static final String TAG = "ShowNotifyDialogWhenNotifyClicked";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Orientation is left free when R0_2.q() holds and locked to portrait otherwise.
            // requestWindowFeature has to run before any content is set.
            setRequestedOrientation(R0_2.q() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            Intent intent = getIntent();
            int type = intent.getIntExtra(INTENT_EXTRA_TYPE, 0);
            String action = intent.getStringExtra(INTENT_EXTRA_ACTION);
            String title = intent.getStringExtra(INTENT_EXTRA_TITLE);
            String content = intent.getStringExtra(INTENT_EXTRA_CONTENT);
            String positiveBtnText = intent.getStringExtra(INTENT_EXTRA_POSITIVE_BUTTON);
            String negativeBtnText = intent.getStringExtra(INTENT_EXTRA_NEGATIVE_BUTTON);

            // All four text extras are required, while type defaults to 0 and action may be null.
            // If any is missing, only an error is logged and the activity stays open with no
            // dialog.
            if (title != null && content != null && positiveBtnText != null && negativeBtnText != null) {
                NotifyAction notifyAction = new NotifyAction(type, action, title, content,
                        positiveBtnText, negativeBtnText);
                notifyAction.show(ShowNotifyDialogWhenNotifyClicked.this);
            } else {
                Log.e(TAG, "Absence of extras.");
            }
        }
    }

    /**
     * Supplies the confirm behaviour for the dialog base class, whose type and context fields it
     * reads.
     */
    public static class NotifyAction extends NotifyDialog {

        public NotifyAction(int type, String action, String title, String content, String positiveText, String negativeText) {
            super(type, action, title, content, positiveText, negativeText);
        }

        @Override
        public void onConfirm(String dest) {
            // Stays null for any unmatched type or dest, and then nothing starts and the hosting
            // activity is not finished.
            Intent intent = null;

            // Only type values 1 and 2 launch anything. Case 1 accepts just the three fixed dest
            // strings, and case 2 opens dest as a URI with ACTION_VIEW.
            switch (type) {
                case 1:
                    if (dest.equals("dest:set")) {
                        intent = new Intent(context, PhoneSafeSetActivity.class);
                    } else if (dest.equals("dest:update")) {
                        intent = new Intent(context, PhoneSafeSetActivity.class);
                        intent.putExtra("update", true);
                    } else if (dest.equals("dest:main")) {
                        intent = new Intent(context, NewMainActivity.class);
                    }
                    break;
                case 2:
                    // Any string is accepted here; if no app handles the resulting URI,
                    // startActivity throws ActivityNotFoundException, which is caught below.
                    Uri uri = Uri.parse(dest);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    break;
            }

            if (intent != null) {
                // NEW_TASK lets the launch work when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    // A failed launch is ignored; the hosting activity is still closed
                } finally {
                    // Only an Activity context is finished; with any other context nothing is
                    // closed.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }

            }
        }
    }

}
