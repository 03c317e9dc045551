/*
 * Launches the app's own launcher activity under Robolectric, replays the taps named in the taps
 * system property and prints each screen after it settles. start launches the activity and then
 * alternates tap and show for each entry. tap answers a pending permission request or clicks a
 * visible button, looking in a showing dialog before the activity. show drains the main looper,
 * then prints the dialog text, any unanswered permission request and the activities opened since
 * the last print. The answered field ties tap to pending, so a request is reported and answered
 * only once.
 */
package com.ixvatra.security.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/**
 * The start command of the README; no test, it asserts nothing. Robolectric hosts the app: it
 * creates the manifest's Application, then this launches the manifest's launcher activity, runs
 * the main looper and prints what the screen shows. -Dtaps="Agree,allow" gives the taps a user
 * would make, in order: a button's text taps that button; "allow" or "deny" answers the
 * permission request on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The one launched activity; every tap and print goes through it, and activities it opens are
     * only printed, never driven.
     */
    private Activity activity;
    /**
     * The request last answered; getLastRequestedPermission keeps returning it afterwards, so
     * pending compares against it by identity to see only newer requests.
     */
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent; an app without a launcher activity yields null here and
        // the next line throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("app: " + app.getClass().getName() + ", launcher: " + launch.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its first screen is laid
        // out before show prints it.
        activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show();
        // With no property the empty default splits into one blank entry, which the isBlank check
        // skips; each entry is trimmed, so "Agree, allow" works too.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isBlank()) {
                System.out.println("> tap: " + tap.trim());
                tap(tap.trim());
                show();
            }
        }
    }

    private void tap(String tap) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = pending();
        // allow and deny count as answers only while a request is pending; otherwise they fall
        // through to the search for a button with that text.
        if (request != null && (tap.equals("allow") || tap.equals("deny"))) {
            int[] results = new int[request.requestedPermissions.length];
            // Every requested permission gets the same answer; "allow" for three permissions gives
            // three PERMISSION_GRANTED results.
            Arrays.fill(results, tap.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (tap.equals("allow")) {
                // Granting on the application shadow as well makes later permission checks by the
                // app see the grant, not only the result callback.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            }
            // Recorded before the result is delivered, so the show that follows no longer lists
            // this request even if the app asks again from its callback.
            answered = request;
            // Answered the way Android does, through the request's result: a direct
            // onRequestPermissionsResult call would leave the request pending.
            Intent asked = null;
            // Drains every activity started for a result and keeps the last permission-request
            // intent, so receiveResult can match the request the activity really made.
            for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; ) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                    asked = started.intent;
                }
            }
            shadow.receiveResult(asked, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
            return;
        }
        // A showing dialog is searched first, so its button wins over a button with the same text
        // on the activity behind it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button button = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), tap) : null;
        if (button == null) {
            button = find(activity.getWindow().getDecorView(), tap);
        }
        if (button == null) {
            System.out.println("  (no button \"" + tap + "\" on screen)");
        } else {
            button.performClick();
        }
    }

    private ShadowActivity.PermissionsRequest pending() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Identity, not equality: a new request object for the same permissions still counts as
        // pending.
        return request == answered ? null : request;
    }

    /**
     * Depth-first search in child order that returns the first visible Button whose text matches,
     * ignoring case; "agree" finds a button labelled "Agree".
     */
    private static Button find(View view, String text) {
        if (view instanceof Button && view.isShown() && ((Button) view).getText().toString().equalsIgnoreCase(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper through the delayed routes, then prints the screen. */
    private void show() throws InterruptedException {
        // Three rounds, each of 300 ms of real time for background threads followed by 2.5 s of
        // looper time, let delayed posts of up to 7.5 s in total run before anything is printed.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (closed)" : ""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView());
        }
        ShadowActivity.PermissionsRequest request = pending();
        if (request != null) {
            System.out.println("  asks for permission: " + String.join(", ", request.requestedPermissions));
        }
        // getNextStartedActivity removes each intent as it returns it, so an opened activity is
        // printed once, in the show right after it was started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Intents without a component, such as a view intent for a link, are shown by their
            // action and data instead.
            System.out.println("  opened next: " + (next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getData()));
        }
    }

    private static void print(View view) {
        // Only visible TextViews with text are printed, each on one line with newlines turned into
        // spaces, and buttons are bracketed so they can be told apart from labels.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString().replace('\n', ' ');
            System.out.println(view instanceof Button ? "    [" + text + "]" : "    " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
