/*
 * RecyclerView that watches its own scrolling through a LoadMoreScrollListener registered in each
 * constructor. Callers can set an OnLoadMoreListener, which is told when a downward scroll reaches
 * the last item. They can also set an OnLoadMoreScrollListener, which receives every raw scroll
 * event that listener forwards. Both listener fields are package-visible so the scroll listener
 * can read them.
 */
package com.qualevio.evidence.app.common.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义滚动监听RecyclerView
 */

public class LoadMoreRecyclerView extends androidx.recyclerview.widget.RecyclerView {

    OnLoadMoreListener loadMoreListener;

    OnLoadMoreScrollListener loadMoreScrollListener;

    /**
     * Field initializers run before any constructor body, so attachScrollListener always registers
     * a non-null listener.
     */
    private OnScrollListener scrollListener = new LoadMoreScrollListener(this);

    public LoadMoreRecyclerView(Context context) {
        super(context);
        attachScrollListener();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachScrollListener();
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attachScrollListener();
    }

    public void setListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreRecyclerViewOnScrollListener(OnLoadMoreScrollListener listener) {
        loadMoreScrollListener =  listener;
    }

    private void attachScrollListener() {
        addOnScrollListener(scrollListener);
    }

    public interface OnLoadMoreListener {

        void onLoadMore();

    }

    public interface OnLoadMoreScrollListener {

        void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy);

        void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);

    }

}
