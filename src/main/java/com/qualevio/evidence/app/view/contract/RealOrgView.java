/*
 * Single-method contract: a RealOrgInfo arrives through showOrg, nothing else.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.RealOrgInfo;

public interface RealOrgView extends MvpView {

    void showOrg(RealOrgInfo data);

}
