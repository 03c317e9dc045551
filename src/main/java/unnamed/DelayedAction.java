/*
 * Performs one deferred action on the held view when run, chosen by the action code: 0 passes the
 * view to BottomAppBar.p, 1 requests focus and shows the keyboard through ViewUtils, and any other
 * code asks the system InputMethodManager directly to show the soft input.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.internal.ViewUtils;

public final class DelayedAction implements Runnable {
    public final int action;
    public final View target;

    public DelayedAction(int i, View view) {
        this.action = i;
        this.target = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        View view = this.target;
        switch (i) {
            case 0:
                BottomAppBar.p(view);
                break;
            case 1:
                ViewUtils.requestFocusAndShowKeyboard(view, false);
                break;
            default:
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                break;
        }
    }
}
