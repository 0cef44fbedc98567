package com.qualevio.common.lib.share;

import com.tencent.tauth.b_2;
import com.qualevio.common.lib.util.ToastUtils;

/**
 * Shows every QQ share outcome as a toast. Nothing is passed back to the code that started the
 * share.
 */
class QqShareListener implements b_2 {
    final QqShareHelper helper;

    QqShareListener(QqShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void a(Object response) {
        ToastUtils.getInstance().show("onComplete:" + response.toString());
    }

    @Override
    public void onCancel() {
        ToastUtils.getInstance().show("onCancel:");
    }

    @Override
    public void a(com.tencent.tauth.d_2 uiError) {
        ToastUtils.getInstance().show("onError:" + uiError.b);
    }
}
