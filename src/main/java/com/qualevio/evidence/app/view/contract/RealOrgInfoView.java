package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.RealOrgInfo;

/**
 * Org form contract; the id and type are primitive longs and never null, unlike its String fields.
 */
public interface RealOrgInfoView extends MvpView {

    long getOrgId();
    long getType();
    String getName();
    String getAddress();
    String getLegalPerson();
    String getPhone();
    String getCreditCode();

    String getSubtitleDate();
    String getSubtitle();
    String getRegion();
    String getNote();

    void showOrgInfo(RealOrgInfo data);
    void onOrgCleared();

}
