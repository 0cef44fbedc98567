/*
 * List contract like CertificateListView minus filter lists and retry: toggles, consume items,
 * empty state, and a date range.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.ConsumeInfo;

import java.util.List;

public interface ConsumeListView extends MvpView {

    void setLoading(boolean loading);
    void setRefreshing(boolean refreshing);
    List<ConsumeInfo> fetchConsumes();
    void showEmpty();
    void hideEmpty();

    String getStartDate();
    String getEndDate();

}
