// Stand-in for Matisse's "cannot select this" dialog: a title and a message with an OK button.
package com.zhihu.matisse.internal.ui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * It builds a platform AlertDialog with Android's OK label, where Matisse uses AppCompat's dialog
 * and its own string.
 */
public class IncapableDialog extends DialogFragment {
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    public static IncapableDialog newInstance(String title, String message) {
        IncapableDialog dialog = new IncapableDialog();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(TITLE))
                .setMessage(requireArguments().getString(MESSAGE))
                .setPositiveButton(android.R.string.ok, (d, which) -> dismiss())
                .create();
    }
}
