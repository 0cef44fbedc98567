/*
 * Scroll listener tied to one LoadMoreRecyclerView. It turns a downward scroll that reaches the
 * last item into an onLoadMore call and forwards both scroll callbacks to the view's optional
 * scroll listener. Listeners are read from the view on each event, so callers can replace them at
 * any time.
 */
package com.qualevio.evidence.app.common.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final LoadMoreRecyclerView recyclerView;

    LoadMoreScrollListener(LoadMoreRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (this.recyclerView.loadMoreScrollListener != null) {
            this.recyclerView.loadMoreScrollListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // 向下滚动到最后一项时触发加载更多
        if (((LinearLayoutManager) this.recyclerView.getLayoutManager()).findLastVisibleItemPosition()
                >= this.recyclerView.getLayoutManager().getItemCount() - 1 && dy > 0) {
            // The layout manager must be a LinearLayoutManager or the cast in the condition
            // throws. The check repeats on every scroll event while the last item is visible and
            // dy is positive.
            if (this.recyclerView.loadMoreListener != null) {
                this.recyclerView.loadMoreListener.onLoadMore();
            }
        }
        if (this.recyclerView.loadMoreScrollListener != null) {
            this.recyclerView.loadMoreScrollListener.onScrolled(recyclerView, dx, dy);
        }

    }
}
