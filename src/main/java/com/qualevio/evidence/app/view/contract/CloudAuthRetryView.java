/*
 * Same pattern: getAuthRetry yields a CloudAuthResponse, and onAuthTimeout takes no arguments.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;

public interface CloudAuthRetryView extends MvpView {

    CloudAuthResponse getAuthRetry();
    void onAuthTimeout();

}
