package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.RealOrgInfo;

/**
 * Callers read a long type, the name, expiry dates and ID number, then refresh or receive a
 * RealOrgInfo.
 */
public interface RealOrgDetailView extends MvpView {

    long getType();
    String getName();
    String getExpireStart();
    String getExpireEnd();
    String getIdNo();

    void refresh();
    void showOrgData(RealOrgInfo data);

}
