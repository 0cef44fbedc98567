/*
 * Pages through the user's expense list 10 entries at a time, filtered by optional start and end
 * dates. onCreate loads page 0 with the loading indicator. loadMore fetches the next page unless a
 * load is running or the end has been reached. ExpenseDetailSubscriber handles each reply.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.ConsumeListRequest;
import com.qualevio.evidence.app.view.contract.ConsumeListActions;
import com.qualevio.evidence.app.view.contract.ConsumeListView;

/**
 * 显示消费明细
 */
public class ExpenseDetailPersenter extends BaseCommonPersenter<ConsumeListView> implements ConsumeListActions {


    int page = 0;
    boolean noMoreData = false;
    boolean loading = false;

    @Override
    protected void onCreate() {
        super.onCreate();
        refreshExpenses(true);
    }

    /**
     * 加载下一页消费明细
     */
    public void loadMore() {
        // loadMore sets loading to true, and in this file only refreshExpenses clears it.
        if (loading) return;
        if (noMoreData) return;
        page++;
        loading = true;
        getView().setRefreshing(true);
        loadExpenses(false);
    }

    /**
     * 获取消费明细
     */
    public void loadExpenses(boolean showLoading) {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) return;
        if (showLoading) {
            getView().showLoading();
        }
        ConsumeListRequest request = new ConsumeListRequest();
        // The offset is page * 10, so page 3 starts at 30.
        request.setStart(page * 10);
        request.setLength(10L);
        if (!StringUtils.isEmpty(getView().getStartDate())) {
            request.setStart_time(TimeUtils.parseDateToSeconds(getView().getStartDate()));
        }
        if (!StringUtils.isEmpty(getView().getEndDate())) {
            request.setEnd_time(TimeUtils.parseDateToSeconds(getView().getEndDate()));
        }
        subscriptions.add(model.getConsumeList(user.getApi_token(), request)
                // A further page that fails is asked for again by the next loadMore.
                .doOnError(e -> {
                    // For example, a failed page 2 sets page back to 1, so the next loadMore asks
                    // for page 2 again. Page 0 is never lowered.
                    if (page > 0) page--;
                })
                .subscribe(wrapCallback(new ExpenseDetailSubscriber(this))));
    }

    /**
     * 从第一页重新加载消费明细
     * @param showLoading 是否显示加载框
     */
    public void refreshExpenses(boolean showLoading) {
        // Clearing loading and noMoreData lets loadMore work again after a refresh.
        this.page = 0;
        this.loading = false;
        this.noMoreData = false;
        loadExpenses(showLoading);
    }
}
