/*
 * Applies one page of consume records from the server to the list held by the expense detail view,
 * and clears the presenter's loading flag on both success and error.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.http.exception.ApiException;
import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.net.response.ConsumeResponse;

 class ExpenseDetailSubscriber extends BaseSubscriber<ConsumeResponse> {

    final  ExpenseDetailPersenter presenter;

    ExpenseDetailSubscriber(ExpenseDetailPersenter persenter) {
        this.presenter = persenter;
    }

    @Override
    public void onNext(ConsumeResponse result) {
        // Page 0 means a fresh load, so old entries are dropped before the new ones are added.
        if (presenter.page == 0) {
            presenter.getView().fetchConsumes().clear();
        }
        // A count under 10 marks the end of the data; for example a count of 7 sets noMoreData to
        // true.
        presenter.noMoreData = result.getCount() < 10;
        presenter.getView().setRefreshing(false);
        presenter.getView().hideEmpty();
        // A null record list adds nothing but still runs the view updates below.
        if (result.getConsum_info() != null){
            presenter.getView().fetchConsumes().addAll(result.getConsum_info());
        }
        presenter.getView().showEmpty();
        // setLoading gets true only when the list is still empty after adding.
        presenter.getView().setLoading(presenter.getView().fetchConsumes().size() == 0);
        presenter.loading = false;
    }

    @Override
    public void onError(ApiException responeThrowable) {
        super.onError(responeThrowable);
        presenter.getView().setRefreshing(false);
        presenter.getView().hideEmpty();
        // As in onNext, loading is reset so the presenter is not left marked busy after a failed
        // page.
        presenter.loading = false;

    }
}
