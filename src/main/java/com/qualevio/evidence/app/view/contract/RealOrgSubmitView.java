/*
 * One callback, showOrgDetail, through which callers pass a RealOrgInfo to the screen.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.RealOrgInfo;

public interface RealOrgSubmitView extends MvpView {

    void showOrgDetail(RealOrgInfo data);

}
