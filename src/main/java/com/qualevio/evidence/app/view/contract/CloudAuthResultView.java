/*
 * Exposes a CloudAuthResponse through getAuthResult and a no-argument onAuthRefresh callback.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;

public interface CloudAuthResultView extends MvpView {

    CloudAuthResponse getAuthResult();
    void onAuthRefresh();

}
