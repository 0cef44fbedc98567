/*
 * Holds a message and a display form, and handleCause shows it: a dialog for form 1, nothing for
 * form 2, and a short toast for any other form. The shown constructor sets only the message, so
 * mForm stays 0 and the title stays null.
 */
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.ui.widget.IncapableDialog;

/**
 * A message shown to the user as a toast or a dialog.
 */
public class IncapableCause {
    // 0: toast, 1: dialog, 2: not shown
    private int mForm = 0;
    private String mTitle;
    private String mMessage;

    public IncapableCause(String message) {
        this.mMessage = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        // A null cause shows nothing.
        if(cause == null) return;

        switch (cause.mForm) {
            case 1:
                IncapableDialog incapableDialog = IncapableDialog.newInstance(
                        cause.mTitle, cause.mMessage);
                // The dialog form needs a FragmentActivity context; any other context fails this
                // cast with a ClassCastException.
                incapableDialog.show(
                        ((FragmentActivity) context).getSupportFragmentManager(),
                        IncapableDialog.class.getName()
                );
                break;
            case 2:
                break;
            case 0:
            default:
                Toast.makeText(context, cause.mMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
