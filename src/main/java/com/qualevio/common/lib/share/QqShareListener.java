/*
 * Turns the SDK's share outcome into a toast: the response text on completion, a bare label on
 * cancel, and the error message on failure; a null completion response would throw in toString.
 */
package com.qualevio.common.lib.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.qualevio.common.lib.util.ToastUtils;

class QqShareListener implements IUiListener {
    final QqShareHelper helper;

    QqShareListener(QqShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onComplete(Object response) {
        ToastUtils.getInstance().show("onComplete:" + response.toString());
    }

    @Override
    public void onCancel() {
        ToastUtils.getInstance().show("onCancel:");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.getInstance().show("onError:" + uiError.errorMessage);
    }
}
