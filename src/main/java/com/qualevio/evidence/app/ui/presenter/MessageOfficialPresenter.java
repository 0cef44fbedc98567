/*
 * Pages through the affiche list ten items at a time. refresh starts again from page 0 with an
 * empty list. loadNextPage moves one page ahead unless a load is running or the list already holds
 * totalCount items. requestPage turns pageIndex into a start offset, and every reply goes to the
 * single MessageOfficialSubscriber.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.net.subscriber.BaseSubscriber;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.view.contract.AfficheListView;
import com.qualevio.evidence.app.view.contract.InvoiceView;
import com.qualevio.evidence.app.net.request.QueryAllAffichesAutoRequest;
import com.qualevio.evidence.app.net.response.QueryAllAffichesResponse;

/**
 * Message Presenter
 *
*/

public class MessageOfficialPresenter extends BaseCommonPersenter<AfficheListView> implements InvoiceView {

    private int pageIndex = 0;
    private int pageSize = 10;
    boolean loading = false;
    /**
     * While this stays -1, the size check in loadNextPage is always true, because any list size is
     * at least 0; so loadNextPage does nothing until a reply sets a count.
     */
    int totalCount = -1;

    public void loadNextPage() {
        if (loading) {
            return;
        }
        // For example, 20 items shown with a totalCount of 20 stops here.
        if (getView().fetchAffiches().size() >= totalCount) {
            return;
        }
        pageIndex++;

        loading = true;

        getView().setRefreshing(true);
        requestPage(false);
    }

    public void refresh() {
        pageIndex = 0;
        loading = false;
        getView().fetchAffiches().clear();
        requestPage(false);
    }

    public void requestPage(boolean isRefresh) {
        //查询数据

        QueryAllAffichesAutoRequest request = new QueryAllAffichesAutoRequest();
        // The start is an item offset sent as a string; page 2 with a page size of 10 gives "20".
        request.setStart(pageIndex * pageSize + "");
        request.setLength(pageSize + "");
        if (isRefresh) {
            getView().showLoading();
        }
        subscriptions.add(model.queryAllAffiches(request)
                // A further page that fails is asked for again by the next loadNextPage.
                .doOnError(e -> {
                    // Rolling back keeps pageIndex on the last page that loaded; page 0 is never
                    // taken below zero.
                    if (pageIndex > 0) pageIndex--;
                })
                .subscribe(wrapCallback(loadSubscriber))
        );

    }

    /**
     * One subscriber instance is reused for every page request.
     */
    private BaseSubscriber<QueryAllAffichesResponse> loadSubscriber = new MessageOfficialSubscriber(this);

}
