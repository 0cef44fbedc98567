/*
 * Filterable list contract with loading and refresh toggles, the shown certificates, an empty
 * state and a retryRequest hook.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.entity.CertificateInfo;

import java.util.List;

public interface CertificateListView extends MvpView {

    void setLoading(boolean loading);
    void setRefreshing(boolean refreshing);
    List<CertificateInfo> fetchCertificates();
    void showEmpty();
    void hideEmpty();

    /**
     * Filter inputs: start and end dates as strings, plus save-status and type filter lists.
     */
    String getStartDate();
    String getEndDate();
    List<String> getSaveStatusFilters();
    List<String> getTypeFilters();
    void retryRequest();

}
