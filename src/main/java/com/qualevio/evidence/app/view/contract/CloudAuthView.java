/*
 * Offers getAuthResponse for the CloudAuthResponse, plus onRetry and hideProgress, neither taking
 * arguments.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;

public interface CloudAuthView extends MvpView {

    CloudAuthResponse getAuthResponse();
    void onRetry();

    void hideProgress();

}
