/*
 * Pairs a CloudAuthResponse getter, getAuthStatus, with a no-argument onAuthFailed callback.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;

public interface CloudAuthStatusView extends MvpView {

    CloudAuthResponse getAuthStatus();
    void onAuthFailed();

}
