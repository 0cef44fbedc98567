/*
 * Offers getAuthSubmit for the CloudAuthResponse, plus onAuthCancel and hideProgress, both taking
 * no arguments.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.net.response.CloudAuthResponse;

public interface CloudAuthSubmitView extends MvpView {

    CloudAuthResponse getAuthSubmit();
    void onAuthCancel();

    void hideProgress();

}
