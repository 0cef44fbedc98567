package com.qualevio.evidence.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.verification.TipTextResolver;

/**
 * 证据命名弹框: asks the name of a capture of one channel (type = its trans, 8..13). Confirm hands
 * the trimmed name to the listener set last and closes; an empty name is refused with a toast and
 * the dialog stays open.
 */
public class InputDialog extends Dialog {
    private final EditText nameInput;
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm(String name);
    }

    public InputDialog(Context context, int type) {
        super(context);
        setContentView(R.layout.dialog_input);
        ((TextView) findViewById(R.id.input_dialog_title))
                .setText(context.getString(R.string.input_dialog_title, TipTextResolver.getTipText(context, type)));
        nameInput = findViewById(R.id.input_dialog_name);
        findViewById(R.id.input_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.input_dialog_sure).setOnClickListener(v -> {
            String name = nameInput.getText().toString().trim();
            if (name.isEmpty()) {
                ToastUtils.getInstance().show(R.string.input_dialog_empty);
                return;
            }
            dismiss();
            nameInput.setText("");
            if (listener != null) {
                listener.onConfirm(name);
            }
        });
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
