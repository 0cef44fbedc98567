/*
 * Click handler for the tip dialog's close icon: it dismisses the dialog, then reports the click
 * to the builder's cancel listener, if one is set, as BUTTON_NEUTRAL.
 */
package com.qualevio.common.lib.dialog;

import android.content.DialogInterface;
import android.view.View;

class CancelClickListener implements View.OnClickListener{

    final CommonTipDialog.Builder builder ;
    final CommonTipDialog dialog;

    CancelClickListener(CommonTipDialog.Builder builder, CommonTipDialog dialog) {
        this.builder = builder;
        this.dialog =dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The listener is read from the builder at click time rather than copied in the
        // constructor.
        if(null!=builder.cancelListener){
            builder.cancelListener.onClick(dialog,DialogInterface.BUTTON_NEUTRAL);
        }
    }
}
