/*
 * Wraps another adapter and adds at most one extra row after its items. In footer mode that row is
 * a footer hint with an icon and text; otherwise it is a loading row, present only while hasMore
 * is true. Count, view type and binding all compare the position with the wrapped count, so they
 * agree on where the extra row sits. View types 98 and 99 belong to the footer and loading rows,
 * so the wrapped adapter must not use them. Both setters call notifyDataSetChanged so the list
 * redraws in the new mode.
 */
package com.qualevio.evidence.app.common.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevio.evidence.app.R;

/**
 * 包装一个 RecyclerView.Adapter, 在列表末尾追加加载中或底部提示条目
 */

public class LoadMoreRecyclerAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

    private Context context;

    private boolean hasMore = false;

    private RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;

    /**
     * When true, footer mode takes precedence over hasMore: the extra row is always the footer,
     * and it shows even when the wrapped list is empty.
     */
    private boolean footerEnabled;

    @DrawableRes
    private int footerBackgroundRes = R.drawable.ic_empty_footer;

    @StringRes
    private int footerTextRes = R.string.common_empty_data;

    public LoadMoreRecyclerAdapter(Context context, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, boolean hasMore) {
        wrappedAdapter = adapter;
        this.context = context;
        this.hasMore = hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * Example: 3 wrapped items give 4 rows in footer mode, 4 with hasMore and 3 otherwise. An
     * empty wrapped list gives 1 row in footer mode.
     */
    public int getItemCount() {
        if(footerEnabled) {
            return wrappedAdapter.getItemCount() == 0 ? 1 : wrappedAdapter.getItemCount() + 1;
        }

        return hasMore ? wrappedAdapter.getItemCount() + 1 : wrappedAdapter.getItemCount();
    }

    public int getItemViewType(int position) {
        // 98: 底部提示条目, 99: 加载中条目
        if(footerEnabled) {
            // Both branches come down to position equal to the wrapped count: position 0 for an
            // empty list, or the slot after the last item otherwise.
            if(wrappedAdapter.getItemCount() == 0 && position == 0) {
                return 98;
            } else if(wrappedAdapter.getItemCount() != 0 && position == wrappedAdapter.getItemCount()) {
                return 98;
            }
        }

        // Outside footer mode, the row just past the wrapped items is the loading row, and that
        // position exists only while hasMore is true.
        return position == wrappedAdapter.getItemCount() ? 99 : wrappedAdapter.getItemViewType(position);
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(footerEnabled) {
            if(wrappedAdapter.getItemCount() == 0 && position == 0
                    || wrappedAdapter.getItemCount() != 0 && position == wrappedAdapter.getItemCount()) {
                // The cast holds because getItemViewType reported 98 for this position, so
                // onCreateViewHolder built a FooterViewHolder.
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.text.setText(footerTextRes);
                footerViewHolder.icon.setBackgroundResource(footerBackgroundRes);
            }

            if(wrappedAdapter.getItemCount() != 0 && position < wrappedAdapter.getItemCount()) {
                wrappedAdapter.onBindViewHolder(holder, position);
            }

            return;
        }

        // The loading row has no data to bind.
        if (position == wrappedAdapter.getItemCount()) {
            return;
        }

        wrappedAdapter.onBindViewHolder(holder, position);
    }

    /**
     * Types 98 and 99 are handled here. Every other type goes to the wrapped adapter, which must
     * be able to create holders for the types it reports.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 98) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_common_footer, parent, false);
            return new LoadMoreRecyclerAdapter.FooterViewHolder(view);
        }

        if(viewType == 99) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_loading, parent, false);
            return new LoadMoreRecyclerAdapter.LoadingViewHolder(view);
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Replaces the footer icon and text resources together. They are read at bind time, so the
     * redraw triggered here applies them.
     */
    public void setFooter(boolean footerEnabled, @DrawableRes int resId, @StringRes int textResId) {
        this.footerEnabled = footerEnabled;
        this.footerBackgroundRes = resId;
        this.footerTextRes = textResId;
        notifyDataSetChanged();
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;

        private TextView text;

        private FooterViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.footer_icon);
            text = itemView.findViewById(R.id.footer_text);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        private LoadingViewHolder(final View itemView) {
            super(itemView);
        }
    }

}
