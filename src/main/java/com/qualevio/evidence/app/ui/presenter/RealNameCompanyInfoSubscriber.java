/*
 * Keeps the received organization info on the company authentication presenter and then shows it
 * on the view.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.entity.RealOrgInfo;
import com.qualevio.evidence.app.view.contract.RealOrgInfoView;

class RealNameCompanyInfoSubscriber extends BaseSubscriber<RealOrgInfo> {
    final AuthenticationRealNameCommpayPresenter presenter;

    RealNameCompanyInfoSubscriber(AuthenticationRealNameCommpayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RealOrgInfo orgInfo) {
        // The info is stored before display, so the presenter's orgInfo field holds the latest
        // info the view has shown.
        this.presenter.orgInfo = orgInfo;
        ((RealOrgInfoView)this.presenter.getView()).showOrgInfo(orgInfo);
    }
}
