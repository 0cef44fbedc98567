/*
 * Passes the organization info it receives unchanged to the presenter's view, cast to
 * RealOrgSubmitView, for display through showOrgDetail. It keeps no state.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.entity.RealOrgInfo;
import com.qualevio.evidence.app.view.contract.RealOrgSubmitView;

class UserInfoShowSubscriber extends BaseSubscriber<RealOrgInfo> {
    final AuthenticationUserInfoShowPersenter presenter;

    UserInfoShowSubscriber(AuthenticationUserInfoShowPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RealOrgInfo orgInfo) {
        ((RealOrgSubmitView)this.presenter.getView()).showOrgDetail(orgInfo);
    }
}
