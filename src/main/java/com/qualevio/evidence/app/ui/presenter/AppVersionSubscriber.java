/*
 * Receives a version-check response and decides whether to offer an update by comparing the
 * server's latest version string with the installed version name. Only when an update is allowed
 * and the two strings differ does the view, cast to AppVersionCheckView, get the response through
 * showVersion.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.AppUtils;
import com.qualevio.common.lib.util.ToastUtils;
import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.net.response.AppVersionResponse;
import com.qualevio.evidence.app.view.contract.AppVersionCheckView;

class AppVersionSubscriber extends BaseSubscriber<AppVersionResponse> {
    final VersionInfoPersenter presenter;

    AppVersionSubscriber(VersionInfoPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AppVersionResponse response) {
        String appVersion = AppUtils.getVersionName(MyAppAplicition.getInstance());
        // Only an exact string match counts as current, so any differing name, whether older or
        // newer, reaches showVersion.
        if (response.getCan_update() == 0 || response.getLatest_verion().equals(appVersion)) {
            ToastUtils.getInstance().show(R.string.is_latest_version);
            return;
        }
        ((AppVersionCheckView) presenter.getView()).showVersion(response);
    }
}
