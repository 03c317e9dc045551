package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ikingsoftjp.mguardprooem5_kms.R;

/**
 * A dialog with a title, a message and two buttons; it closes only through a button.
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    public final TextView messageView;
    public final Button positiveButton;
    public final Button negativeButton;

    public ConfirmDialog(Context context) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_confirm);
        titleView = findViewById(R.id.confirm_title);
        messageView = findViewById(R.id.confirm_message);
        positiveButton = findViewById(R.id.confirm_positive);
        negativeButton = findViewById(R.id.confirm_negative);
        setCancelable(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setNegativeText(CharSequence text) {
        negativeButton.setText(text);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }
}
