/*
 * Drives PushParser with small JSON pushes and checks what comes out of them: a posted
 * notification, the stored last push date and, when alerts are on, a dialog activity started at
 * once. The helpers build a push, set the alert preference before handling it, and open
 * ShowNotifyDialogWhenNotifyClicked with given extras and tap one of its buttons. The tests then
 * check which screen a confirmed destination opens, how pushes are filtered by version, oemid and
 * date, and that cancelling opens nothing.
 */
package jp.velberia.kmsplus.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import jp.velberia.kmsplus.NewMainActivity;
import jp.velberia.kmsplus.PhoneSafeSetActivity;
import jp.velberia.kmsplus.push.PushParser.ShowNotifyDialogWhenNotifyClicked;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PreferenceTable;

@RunWith(RobolectricTestRunner.class)
public class PushParserTest {
    /**
     * Robolectric gives each test a fresh application, so posted notifications, started activities
     * and preferences start empty in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Keys are unquoted and values single-quoted; type 1 carries a dest: route and type 2 a link,
     * as the route tests use them.
     */
    private static String push(int type, String dest, String version, String oemid, String date) {
        return "{type:" + type + ",title:'T',content:'C',destination:'" + dest + "',version:'" + version
                + "',oemid:'" + oemid + "',date:'" + date + "'}";
    }

    private List<Notification> posted() {
        return shadowOf(nm).getAllNotifications();
    }

    /**
     * The alert preference must be set before handlePush, because that decides whether the dialog
     * activity starts immediately.
     */
    private void handle(boolean alert, String json) {
        PreferenceTable.getInstance(app).setPushAlert(alert);
        PushParser.getInstance().handlePush(app, json);
    }

    /** Opens the dialog activity with these extras and taps the given button. */
    private ShowNotifyDialogWhenNotifyClicked tap(Intent intent, int button) {
        // setup shows the dialog during creation; the click is followed by idling the main looper
        // so that work posted by the button handler runs before the caller asserts.
        ShowNotifyDialogWhenNotifyClicked host = Robolectric.buildActivity(ShowNotifyDialogWhenNotifyClicked.class, intent).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private ShowNotifyDialogWhenNotifyClicked confirm(int type, String dest) {
        return tap(PushNotifyDialogActivity.makeIntent(app, ShowNotifyDialogWhenNotifyClicked.class, type, "T", dest, "C"),
                DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void handlePushPostsNotificationStoresDateAndAlerts() {
        // A version of 1.0 and an oemid of * are accepted here.
        handle(true, push(1, "dest:set", "1.0", "*", "2024-01-01"));
        assertEquals(1, posted().size());
        assertEquals("T", posted().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("C", posted().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("2024-01-01", PreferenceTable.getInstance(app).getLastPushDate());
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(PushNotifyDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // The destination travels in the extra that the dialog later routes on.
        assertEquals("dest:set", dialog.getStringExtra(ShowNotifyDialogWhenNotifyClicked.INTENT_EXTRA_ACTION));
    }

    @Test
    public void tappingNotificationShowsDialogAndConfirmRoutes() {
        handle(false, push(1, "dest:set", "*", "*", "2024-02-01"));
        // The notification's PendingIntent wraps the same dialog activity, so tapping the
        // notification is replayed by building that activity from the saved intent.
        Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        ShowNotifyDialogWhenNotifyClicked host = Robolectric.buildActivity(ShowNotifyDialogWhenNotifyClicked.class, tap).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("T", shadow.getTitle().toString());
        assertEquals("C", shadow.getMessage().toString());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // dest:set opens PhoneSafeSetActivity, and the host finishes after routing.
        assertEquals(PhoneSafeSetActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void filterRules() {
        handle(false, push(2, "x", "*", "102", "2024-03-01"));
        assertEquals(1, posted().size());
        // With alerts off, a push is only posted and nothing starts.
        assertNull("no alert: no dialog at once", shadowOf(app).getNextStartedActivity());
        nm.cancelAll();
        // Same date as the push just taken: dropped even though the notification was cleared.
        handle(false, push(2, "x", "*", "102", "2024-03-01"));
        // The three pushes after this one are dropped for a version of 2.0, an oemid of 101 and a
        // missing date.
        handle(false, push(2, "x", "2.0", "*", "2024-03-02"));
        handle(false, push(2, "x", "*", "101", "2024-03-03"));
        handle(false, "{type:2,title:'T',content:'C',destination:'x',version:'*',oemid:'*'}");
        assertTrue(posted().isEmpty());
        // Only an accepted push moves the stored date, so it stays at the first one.
        assertEquals("2024-03-01", PreferenceTable.getInstance(app).getLastPushDate());
    }

    @Test
    public void destRoutes() {
        // Only a title is given, without type, destination or content.
        Robolectric.buildActivity(ShowNotifyDialogWhenNotifyClicked.class,
                new Intent(app, ShowNotifyDialogWhenNotifyClicked.class).putExtra("title", "T")).setup();
        assertNull("missing extras: no dialog", ShadowDialog.getLatestDialog());

        Intent next = shadowOf(confirm(1, "dest:update")).getNextStartedActivity();
        assertEquals(PhoneSafeSetActivity.class.getName(), next.getComponent().getClassName());
        // dest:update opens the same screen as dest:set, with the update flag set.
        assertTrue(next.getBooleanExtra("update", false));
        next = shadowOf(confirm(1, "dest:main")).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        // Type 2 treats the destination as a link and opens it with a view intent.
        next = shadowOf(confirm(2, "https://example.com/a")).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.com/a", next.getDataString());

        // An unknown dest: route opens nothing and the host stays open; type 3 with a known route
        // opens nothing either.
        ShowNotifyDialogWhenNotifyClicked host = confirm(1, "dest:other");
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(host.isFinishing());
        host = confirm(3, "dest:set");
        assertNull(shadowOf(host).getNextStartedActivity());

        // The negative button is the Close button; it finishes the host without routing.
        host = tap(PushNotifyDialogActivity.makeIntent(app, ShowNotifyDialogWhenNotifyClicked.class, 1, "T", "dest:set", "C"),
                DialogInterface.BUTTON_NEGATIVE);
        assertNull("cancel opens nothing", shadowOf(host).getNextStartedActivity());
        assertTrue(host.isFinishing());
    }
}
