/*
 * Handles one page of official notices for the message presenter. On success it appends the page
 * to the view's list and records the total count. On both success and error it stops refreshing
 * and clears the presenter's loading flag.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.QueryAllAffichesResponse;

class MessageOfficialSubscriber extends BaseSubscriber<QueryAllAffichesResponse> {
    final MessageOfficialPresenter presenter;

    MessageOfficialSubscriber(MessageOfficialPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiException error) {
        // The base error handling runs first; then the refresh indicator stops.
        super.onError(error);
        this.presenter.getView().setRefreshing(false);
        this.presenter.getView().hideEmpty();
        this.presenter.loading = false;
    }

    @Override
    public void onNext(QueryAllAffichesResponse response) {
        this.presenter.totalCount = response.getItotalDisplayRecords();
        this.presenter.getView().setRefreshing(false);
        this.presenter.getView().hideEmpty();
        this.presenter.getView().fetchAffiches().addAll(response.getAfficheList());
        this.presenter.getView().showEmpty();
        // With a total of 0 the view gets setLoading(true); with any other total, such as 12, it
        // gets setLoading(false).
        this.presenter.getView().setLoading(this.presenter.totalCount == 0);
        this.presenter.loading = false;
    }
}
