/*
 * List-screen contract that toggles loading and refresh state, exposes its affiche items, and
 * shows or hides an empty state.
 */
package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.MvpView;
import com.qualevio.evidence.app.net.response.QueryAllAffichesResponse;

import java.util.List;

public interface AfficheListView extends MvpView {

    void setLoading(boolean loading);
    void setRefreshing(boolean refreshing);
    List<QueryAllAffichesResponse.AfficheList> fetchAffiches();
    void showEmpty();
    void hideEmpty();

}
