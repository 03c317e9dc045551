/*
 * Wraps an EditText's input connection so that each delete-around-cursor request first goes to
 * IDevicePolicyManagerStub.handleDelete with the EditText's editable text. The wrapped connection
 * performs the delete only when that call returns false.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public final class DeleteAwareInputConnection extends InputConnectionWrapper {
    public final EditText editText;

    public DeleteAwareInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // The false argument makes the wrapper immutable, so the target connection cannot be
        // swapped later.
        super(inputConnection, false);
        this.editText = editText;
        if (InputTracker.isConfigured()) {
            // The editor info is forwarded only when InputTracker reports it is configured, so
            // creating a connection does not depend on InputTracker being set up.
            InputTracker.get().updateEditorInfo(editorInfo);
        }
    }

    @Override // android.view.inputmethod.InputConnectionWrapper
    public final boolean deleteSurroundingText(int i, int i2) {
        return IDevicePolicyManagerStub.handleDelete(this, this.editText.getEditableText(), i, i2, false) || super.deleteSurroundingText(i, i2);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        // This variant passes true so handleDelete can treat the lengths as code points rather
        // than UTF-16 chars.
        return IDevicePolicyManagerStub.handleDelete(this, this.editText.getEditableText(), i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
