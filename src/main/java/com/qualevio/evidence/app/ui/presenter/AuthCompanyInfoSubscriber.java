/*
 * Passes the organization info received for the company authentication screen unchanged to the
 * presenter's view, cast to RealOrgView, with no checks and no state kept.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.entity.RealOrgInfo;
import com.qualevio.evidence.app.view.contract.RealOrgView;

class AuthCompanyInfoSubscriber extends BaseSubscriber<RealOrgInfo> {
    final AuthenticationCommpayInfoShowPersenter presenter;

    AuthCompanyInfoSubscriber(AuthenticationCommpayInfoShowPersenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RealOrgInfo orgInfo) {
        ((RealOrgView)this.presenter.getView()).showOrg(orgInfo);
    }
}
