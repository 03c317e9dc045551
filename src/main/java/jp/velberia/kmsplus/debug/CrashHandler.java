package jp.velberia.kmsplus.debug;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

/**
 * The crash handler: an uncaught exception opens BugActivity with its stack trace, then ends the
 * process, so that Android starts BugActivity in a new one.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Application application;

    public CrashHandler(Application application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Intent intent = new Intent(application, BugActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BugActivity.BUG_MESSAGE, Log.getStackTraceString(throwable));
        application.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
