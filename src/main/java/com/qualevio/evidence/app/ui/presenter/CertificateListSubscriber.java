/*
 * Fills the certificate list for EvidenceManagementPresenter from one page of server results,
 * writing into the presenter's shared records, noMoreData and loading fields and into the view's
 * list. On page 0 it first puts in locally stored certificates that still lack an id. On both
 * success and failure it stops the refresh indicator and clears the loading flag, so another page
 * can be requested.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.db.RecordStore;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.net.response.CertificateInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CertificateListSubscriber extends BaseSubscriber<CertificateInfoResponse> {
    final EvidenceManagementPresenter presenter;
    final UserInfo userInfo;

    CertificateListSubscriber(EvidenceManagementPresenter presenter, UserInfo userInfo) {
        this.presenter = presenter;
        this.userInfo = userInfo;
    }

    @Override
    public void onNext(CertificateInfoResponse obj) {
        // Page 0 is a fresh load, so both lists are emptied before the local records go in;
        // repeated refreshes therefore do not duplicate entries.
        if (presenter.page == 0) {
            presenter.records.clear();
            presenter.getView().fetchCertificates().clear();
            List<CertificateInfo> list = new ArrayList<>(RecordStore.queryAll(CertificateInfo.class));
            for (CertificateInfo info : list) {
                // A local record is kept while it has no certificate id yet (once it has one the
                // server lists it) and belongs to this user.
                // Its trans must be in the phone filter or that filter must be empty. The name
                // filter must contain "0" or be empty.
                if (StringUtils.isEmpty(info.getCertificate_id()) &&
                        (presenter.getView().getTypeFilters().contains(String.valueOf(info.getCertificate_trans()))
                                || presenter.getView().getTypeFilters().size() < 1)
                        && (presenter.getView().getSaveStatusFilters().contains("0") || presenter.getView().getSaveStatusFilters().size() < 1)
                        && userInfo.getUser_id().equals(info.getUserId())) {
                    presenter.records.add(info);
                }
            }
            // The matched local records are reversed from the store's query order and placed ahead
            // of the server items.
            Collections.reverse(presenter.records);
            presenter.getView().fetchCertificates().addAll(presenter.records);
        }
        // A count below 10 ends paging. For example, a count of 7 sets noMoreData to true, while a
        // count of 10 leaves it false.
        presenter.noMoreData = obj.getCount() < 10;
        presenter.getView().setRefreshing(false);
        presenter.getView().hideEmpty();
        if (obj.getCertLists() != null) {
            presenter.getView().fetchCertificates().addAll(obj.getCertLists());
        }
        presenter.getView().showEmpty();
        // The loading state is set only when the list holds neither local nor server items and the
        // server reports a count of 0.
        presenter.getView().setLoading(presenter.getView().fetchCertificates().size() < 1 && obj.getCount() == 0);
        presenter.loading = false;
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        presenter.getView().setRefreshing(false);
        presenter.getView().hideEmpty();
        // Retry is offered only when nothing is on screen, so a failed later page keeps the items
        // already shown.
        if (presenter.getView().fetchCertificates().size() < 1) {
            presenter.getView().retryRequest();
        }
        presenter.loading = false;
    }
}
