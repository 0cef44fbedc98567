/*
 * Lists OperatorInfo entries by name and reports a tapped entry to an OperatorClickListener, which
 * decides what selecting an operator does.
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
import com.qualevio.evidence.app.entity.OperatorInfo;

import java.util.List;

public class OperatorInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list, read directly for both the count and the clicked entry.
     */
    private List<OperatorInfo> operators;
    private OperatorClickListener listener;

    public OperatorInfoAdapter(Context context, List<OperatorInfo> operators, OperatorClickListener listener) {
        this.context = context;
        this.operators = operators;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.operators.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        OperatorViewHolder viewHolder = (OperatorViewHolder) holder;
        viewHolder.nameView.setText(this.operators.get(position).getName());
        // The entry is looked up when the name is tapped, using the position captured at bind
        // time, so the listener gets whatever sits at that index in the list at tap time.
        viewHolder.nameView.setOnClickListener(view -> listener.onOperatorSelected(this.operators.get(position)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_operator_info, viewGroup, false);
        return new OperatorViewHolder(view);
    }

    private static class OperatorViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        private OperatorViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_operator_name);
        }
    }

    /**
     * The single callback receives the OperatorInfo object rather than its position.
     */
    public interface OperatorClickListener {
        void onOperatorSelected(OperatorInfo info);
    }
}
