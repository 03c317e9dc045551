/*
 * Checks both ends of the crash path: CrashHandler turns an uncaught exception into a started
 * BugActivity that carries the stack trace, and BugActivity shows the text it is given in a
 * portrait screen.
 */
package jp.velberia.kmsplus.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BugActivityTest {

    @Test
    public void uncaughtExceptionOpensBugActivityWithStackTrace() {
        Application app = RuntimeEnvironment.getApplication();
        // Called directly on the test thread, so the trace contains this test's frames, which the
        // last assertion looks for.
        new CrashHandler(app).uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BugActivity.class.getName(), intent.getComponent().getClassName());
        String message = intent.getStringExtra(BugActivity.BUG_MESSAGE);
        // The message starts with the exception's toString and continues with its stack frames.
        assertTrue(message.startsWith("java.lang.IllegalStateException: boom"));
        assertTrue(message.contains("at " + BugActivityTest.class.getName()));
    }

    @Test
    public void showsTheMessageItWasHanded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BugActivity.class)
                .putExtra(BugActivity.BUG_MESSAGE, "trace");
        BugActivity activity = Robolectric.buildActivity(BugActivity.class, intent).setup().get();
        // Looked up by name at run time rather than through a generated R constant.
        int id = activity.getResources().getIdentifier("debug_tv_message", "id", activity.getPackageName());
        assertEquals("trace", ((TextView) activity.findViewById(id)).getText().toString());
        // Branch 102 keeps the screen upright.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }
}
