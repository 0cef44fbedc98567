/*
 * Lists the user's evidence records page by page, filtered by date, type and save status, and
 * loads the user's statistics. Each resume refreshes the statistics and restarts the list at page
 * 0. loadMore moves to the next page, guarded by the loading and noMoreData flags. A page holds 10
 * records, so page 2 asks for start 20 with length 10.
 */
package com.qualevio.evidence.app.ui.presenter;

import com.qualevio.common.lib.util.StringUtils;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.evidence.app.common.base.BaseCommonPersenter;
import com.qualevio.evidence.app.entity.CertificateInfo;
import com.qualevio.evidence.app.entity.UserInfo;
import com.qualevio.evidence.app.manager.UserManager;
import com.qualevio.evidence.app.net.request.RecordListRequest;
import com.qualevio.evidence.app.view.contract.AuthFlowView;
import com.qualevio.evidence.app.view.contract.CertificateListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取存证记录列表
 */
public class EvidenceManagementPresenter extends BaseCommonPersenter<CertificateListView> implements AuthFlowView {


    /**
     * Zero-based page index; the request offset is page * 10.
     */
    int page = 0;
    boolean noMoreData = false;
    boolean loading = false;
    List<CertificateInfo> records = new ArrayList<>();

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadStatistics();
        refreshRecords(false);

    }

    /**
     * 获取操作记录统计
     */
    public void loadStatistics() {
        UserInfo user = UserManager.getInstance().getUser();
        if (user == null) return;
        // UserDetailsSubscriber receives the same user object whose token made the request.
        subscriptions.add(model.getUserInfo(user.getApi_token())
                .subscribe(wrapCallback(new UserDetailsSubscriber(this, user))));
    }

    public void loadMore() {
        // A loadMore while a load is in flight, or after the last page, does nothing. In this file
        // only refreshRecords clears loading once loadMore has set it.
        if (loading) return;
        if (noMoreData) return;
        page++;
        loading = true;
        getView().setRefreshing(true);
        loadRecords(false);
    }


    /**
     * load only decides whether the blocking loading indicator is shown. loadMore passes false
     * because it has already turned on the view's refresh state.
     */
    public void loadRecords(boolean load) {

        final UserInfo user = UserManager.getInstance().getUser();
        if (user == null) return;
        if (load) {
            getView().showLoading();
        }

        RecordListRequest request = new RecordListRequest();
        // Each request asks for one page of 10 records, starting at page * 10.
        request.setStart(page * 10);
        request.setLength(10);

        // An empty start or end date leaves the start or end time unset; otherwise the text is
        // parsed to seconds.
        if (!StringUtils.isEmpty(getView().getStartDate())) {
            request.setStart_time(TimeUtils.parseDateToSeconds(getView().getStartDate()));
        }
        if (!StringUtils.isEmpty(getView().getEndDate())) {
            request.setEnd_time(TimeUtils.parseDateToSeconds(getView().getEndDate()));
        }
        // Selected types are joined with commas, e.g. a and b become "a,b". An empty selection
        // sends an empty string.
        if (getView().getTypeFilters().size() < 1) {
            request.setTrans("");
        } else {
            StringBuilder stringBuffer1 = new StringBuilder();
            for (int i = 0; i < getView().getTypeFilters().size(); i++) {
                if (i != 0) {
                    stringBuffer1.append(",");
                    stringBuffer1.append(getView().getTypeFilters().get(i));
                } else {
                    stringBuffer1.append(getView().getTypeFilters().get(i));
                }
            }
            request.setTrans(stringBuffer1.toString());
        }


        // Save states are joined the same way and sent as saved.
        if (getView().getSaveStatusFilters().size() < 1) {
            request.setSaved("");
        } else {
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < getView().getSaveStatusFilters().size(); i++) {
                if (i != 0) {
                    stringBuffer.append(",");
                    stringBuffer.append(getView().getSaveStatusFilters().get(i));
                } else {
                    stringBuffer.append(getView().getSaveStatusFilters().get(i));
                }
            }
            request.setSaved(stringBuffer.toString());
        }

        subscriptions.add(model.getRecordList(user.getApi_token(), request)
                .subscribe(wrapCallback(new CertificateListSubscriber(this, user))));
    }

    /**
     * Resets paging to page 0 and clears both guards before loading, so loadMore works again after
     * a refresh. toRefresh is passed on as the loading-indicator flag.
     */
    public void refreshRecords(boolean toRefresh) {
        this.page = 0;
        loading = false;
        noMoreData = false;
        loadRecords(toRefresh);
    }


}
