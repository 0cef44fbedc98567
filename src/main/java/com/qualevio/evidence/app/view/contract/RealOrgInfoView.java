package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.RealOrgInfo;

/**
 * Org form contract; the licence and ID types are primitive longs and never null, unlike its String fields.
 */
public interface RealOrgInfoView extends MvpView {

    long getLicenseType();
    long getIdType();
    String getName();
    String getOrganizationName();
    String getLicenseExpireStart();
    String getLicenseNo();
    String getLicenseExpireEnd();

    String getIdExpireStart();
    String getIdExpireEnd();
    String getPhone();
    String getIdNo();

    void showOrgInfo(RealOrgInfo data);
    void onOrgCleared();

}
