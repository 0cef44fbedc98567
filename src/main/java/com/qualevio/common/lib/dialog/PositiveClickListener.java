/*
 * Forwards a tap on the tip dialog's positive button to the builder's positiveListener as
 * BUTTON_POSITIVE without dismissing the dialog.
 */
package com.qualevio.common.lib.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener{
    final CommonTipDialog.Builder builder ;
    final CommonTipDialog dialog;
    PositiveClickListener(CommonTipDialog.Builder builder, CommonTipDialog dialog) {
        this.builder = builder;
        this.dialog =dialog;
    }
    @Override
    public void onClick(View v) {
        // Safe from null here because create attaches this only when positiveListener was set.
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
