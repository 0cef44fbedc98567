package com.qualevio.evidence.app.view.contract;

/**
 * What the expense list's presenter offers its screen: the first load, paging and a reload.
 */
public interface ConsumeListActions {

    void loadExpenses(boolean loading);
    void refreshExpenses(boolean loading);
    void loadMore();

}
