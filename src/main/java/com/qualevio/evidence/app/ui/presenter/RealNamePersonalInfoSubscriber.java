/*
 * Keeps the organization info received for the personal authentication screen on the presenter,
 * then passes it to the view's showOrgData.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.entity.RealOrgInfo;
import com.qualevio.evidence.app.view.contract.RealOrgDetailView;

class RealNamePersonalInfoSubscriber extends BaseSubscriber<RealOrgInfo> {
    final AuthenticationRealNamePersonalPresenter presenter;

    RealNamePersonalInfoSubscriber(AuthenticationRealNamePersonalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RealOrgInfo orgInfo) {
        // The info is stored before the view call, so the presenter field matches what is
        // displayed.
        this.presenter.orgInfo = orgInfo;
        ((RealOrgDetailView)this.presenter.getView()).showOrgData(orgInfo);
    }
}
