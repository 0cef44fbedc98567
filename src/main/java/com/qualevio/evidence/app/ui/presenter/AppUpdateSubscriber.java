/*
 * Offers an app update only when the server allows one and reports a version different from the
 * one running. It compares the response's latest version string with the installed version name
 * and, if both checks pass, passes the whole response to the update view.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.AppUtils;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.net.response.AppVersionResponse;
import com.qualevio.evidence.app.view.contract.AppVersionUpdateView;

class AppUpdateSubscriber extends BaseSubscriber<AppVersionResponse> {
    final BaseCommonPersenter presenter;

    AppUpdateSubscriber(BaseCommonPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AppVersionResponse response) {
        String currentVersion = AppUtils.getVersionName(MyAppAplicition.getInstance());
        // Both checks must hold. With can_update 1 and the same version name, nothing is shown.
        // With can_update 0, nothing is shown whatever version is reported.
        if (response.getCan_update() != 0 && !response.getLatest_verion().equals(currentVersion)) {
            ((AppVersionUpdateView)this.presenter.getView()).showUpdate(response);
        }
    }
}
