/*
 * Forwards a tap on the tip dialog's negative button to the builder's negativeListener as
 * BUTTON_NEGATIVE and leaves dismissing to that listener.
 */
package com.qualevio.common.lib.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener{
    final CommonTipDialog.Builder builder ;
    final CommonTipDialog dialog;

    NegativeClickListener(CommonTipDialog.Builder builder, CommonTipDialog dialog) {
        this.builder = builder;
        this.dialog =dialog;
    }
    @Override
    public void onClick(View v) {
        // No null check is needed because create attaches this only when negativeListener is
        // non-null.
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
