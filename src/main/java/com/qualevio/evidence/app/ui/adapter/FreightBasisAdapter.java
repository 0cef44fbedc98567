/*
 * Shows FeeInfo entries as rows of two texts, the fee type and its info, straight from the
 * caller's list with no click handling.
 */
package com.qualevio.evidence.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.entity.FeeInfo;

import java.util.List;

public class FreightBasisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list; the item count and rows follow it directly, so changes appear only after
     * the caller notifies the adapter.
     */
    private List<FeeInfo> feeList;
    private Context context;

    public FreightBasisAdapter(Context context, List<FeeInfo> feeList) {
        this.context = context;
        this.feeList = feeList;
    }

    @Override
    public int getItemCount() {
        return this.feeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FreightViewHolder viewHolder = (FreightViewHolder) holder;
        FeeInfo feeInfo = this.feeList.get(position);
        viewHolder.typeView.setText(feeInfo.getFee_type());
        viewHolder.infoView.setText(feeInfo.getFee_info());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false, so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_freight_basis, viewGroup, false);
        return new FreightViewHolder(view);
    }

    private static class FreightViewHolder extends RecyclerView.ViewHolder {
        private TextView typeView;
        private TextView infoView;

        /**
         * Looks up both TextViews once per created holder, so binds reuse them without repeated
         * findViewById.
         */
        private FreightViewHolder(@NonNull View itemView) {
            super(itemView);
            this.typeView = itemView.findViewById(R.id.tv_fee_type);
            this.infoView = itemView.findViewById(R.id.tv_fee_info);
        }
    }
}
