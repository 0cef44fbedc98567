/*
 * Lists official messages in a list with pull-to-refresh and load-more, driven by a presenter. The
 * affiches list is shared: the inner adapter displays it and fetchAffiches returns the same
 * instance. Changes to it therefore show once showEmpty calls notifyDataSetChanged. initViews asks
 * for the first page, a pull calls presenter.refresh, and reaching the end of the list calls
 * loadNextPage.
 */
package com.qualevio.evidence.app.ui.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.common.base.BaseCommonActivity;
import com.qualevio.evidence.app.common.recycler.LoadMoreRecyclerAdapter;
import com.qualevio.evidence.app.common.recycler.LoadMoreRecyclerView;
import com.qualevio.evidence.app.common.refresh.MyPtrFrameLayout;
import com.qualevio.evidence.app.view.contract.AfficheListView;
import com.qualevio.evidence.app.net.response.QueryAllAffichesResponse;
import com.qualevio.evidence.app.ui.adapter.MessageOfficialAdapter;
import com.qualevio.evidence.app.ui.presenter.MessageOfficialPresenter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * =======================================
 * 消息中心
 * =======================================
 */

@Route(path = "/me/MessageCenterActivity")
public class MessageCenterActivity extends BaseCommonActivity<AfficheListView, MessageOfficialPresenter> implements AfficheListView {

    private LoadMoreRecyclerAdapter loadMoreAdapter;
    /**
     * Created with the activity and never replaced, because the message adapter keeps this same
     * reference.
     */
    private List<QueryAllAffichesResponse.AfficheList> affiches = new ArrayList<>();
    private PtrFrameLayout refreshLayout;

    @Override
    public void setRefreshing(boolean enabled) {
        // Only tells the load-more adapter whether more pages exist.
        loadMoreAdapter.setHasMore(enabled);
    }

    @Override
    public List<QueryAllAffichesResponse.AfficheList> fetchAffiches() {
        return affiches;
    }


    @Override
    public void showEmpty() {
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideEmpty() {
        // refreshLayout is set on the first pull, so before any pull there is no header to
        // complete.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showBackButton();
        setTitle(R.string.message_the_official_message);

        LoadMoreRecyclerView messageList = findViewById(R.id.message_records_list);
        messageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        MessageOfficialAdapter messageOfficialAdapter = new MessageOfficialAdapter(this, affiches);
        // Wraps the message adapter so the list gets a load-more footer.
        loadMoreAdapter = new LoadMoreRecyclerAdapter(this, messageOfficialAdapter, false);
        messageList.setAdapter(loadMoreAdapter);

        MyPtrFrameLayout refreshFrame = findViewById(R.id.refresh_frame);
        refreshFrame.setupHeader(frame -> {
            // Keeps the frame so hideEmpty can end the refresh animation later.
            refreshLayout = frame;
            presenter.refresh();
        }, messageList);

        // The first page is requested as soon as the views exist, without waiting for a pull.
        presenter.requestPage(true);

        messageList.setListener(() -> presenter.loadNextPage());
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    @Override
    protected MessageOfficialPresenter createPresenter() {
        return new MessageOfficialPresenter();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void setLoading(boolean show) {
        // Shows or hides the footer with the no-message icon and text.
        loadMoreAdapter.setFooter(show,
                R.drawable.ic_no_information,
                R.string.suspension_no_message);
    }

}
