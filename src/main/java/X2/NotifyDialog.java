package X2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * The dialog of a push message: title, content and two buttons. Confirming hands the action to
 * onConfirm(String); cancelling dismisses the dialog and closes the activity it is shown on.
 */
public abstract class NotifyDialog {
    /** The message type. */
    protected final int type;
    /** The activity the dialog is shown on. */
    protected Context context;
    private final String action;
    private final String title;
    private final String content;
    private final String positiveText;
    private final String negativeText;

    public NotifyDialog(int type, String action, String title, String content, String positiveText, String negativeText) {
        this.type = type;
        this.action = action;
        this.title = title;
        this.content = content;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    public void show(final Activity activity) {
        context = activity;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> onConfirm(action))
                .setNegativeButton(negativeText, (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .show();
    }

    /** Called on confirm with the message's action. */
    public abstract void onConfirm(String action);
}
