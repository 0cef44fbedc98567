package com.zhihu.matisse.c.a;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.ui.widget.IncapableDialog;

/**
 * A message shown to the user as a toast or a dialog.
 */
public class d_2 {
    // 0: toast, 1: dialog, 2: not shown
    private int a = 0;
    private String b;
    private String c;

    /**
     * Only the message is set, so a new instance shows as a toast.
     */
    public d_2(String c) {
        this.c = c;
    }

    /**
     * A null cause shows nothing.
     */
    public static void a(Context context, d_2 cause) {
        if(cause == null) return;

        switch (cause.a) {
            case 1:
                // The dialog case casts context to FragmentActivity; any other context throws
                // ClassCastException.
                IncapableDialog incapableDialog = IncapableDialog.newInstance(
                        cause.b, cause.c);
                incapableDialog.show(
                        ((FragmentActivity) context).getSupportFragmentManager(),
                        IncapableDialog.class.getName()
                );
                break;
            case 2:
                break;
            case 0:
            // Unknown values fall back to a toast.
            default:
                Toast.makeText(context, cause.c, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
