/*
 * Binds ConsumeInfo expense records to rows showing the formatted creation time, operator, name,
 * amount and a type label resolved by TipTextResolver. Operator and amount text are built from
 * string resources and partly coloured with the theme colour through fixed-offset spans. Tapping a
 * row routes through the hosting BaseActivity to the expense detail page, passing only the record
 * id.
 */
package com.qualevio.evidence.app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevio.evidence.app.R;
import com.qualevio.common.lib.util.MoneyUtils;
import com.qualevio.common.lib.util.TimeUtils;
import com.qualevio.evidence.app.common.base.BaseActivity;
import com.qualevio.evidence.app.entity.ConsumeInfo;
import com.qualevio.evidence.app.verification.TipTextResolver;

import java.util.List;

public class ExpenseDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor casts the given Context to BaseActivity, so only a BaseActivity may be
     * passed; it supplies strings, colours, inflation and navigation.
     */
    private BaseActivity activity;
    private List<ConsumeInfo> consumeList;

    public ExpenseDetailAdapter(Context activity, List<ConsumeInfo> data) {
        this.activity = (BaseActivity) activity;
        this.consumeList = data;
    }

    @Override
    public int getItemCount() {
        return this.consumeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ExpenseViewHolder expenseViewHolder = (ExpenseViewHolder) holder;
        ConsumeInfo consume = this.consumeList.get(position);
        expenseViewHolder.timeView.setText(TimeUtils.formatTimestamp(consume.getCreate_time()));
        String operatorText = this.activity.getString(R.string.expense_details_lis_item_operator, consume.getOperator());
        SpannableString operatorSpan = new SpannableString(operatorText);
        // highlight the operator name after the 4-character label
        operatorSpan.setSpan(
                new ForegroundColorSpan(this.activity.getResources().getColor(R.color.base_theme_color)),
                4,
                operatorText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        expenseViewHolder.operatorView.setText(operatorSpan);
        expenseViewHolder.nameView.setText(consume.getName());
        String text = this.activity.getString(R.string.common_bi, MoneyUtils.format(consume.getFee()));
        SpannableString ss = new SpannableString(text);
        // highlight the amount, leaving the 4-character suffix uncoloured
        ss.setSpan(new ForegroundColorSpan(this.activity.getResources().getColor(R.color.base_theme_color)),
                0,
                text.length() - 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        expenseViewHolder.amountView.setText(ss);
        // The type label comes from TipTextResolver for the record's type value; this adapter does
        // no mapping of its own.
        expenseViewHolder.typeView.setText(TipTextResolver.getTipText(activity, consume.getType()));

        expenseViewHolder.container.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Only the id goes in the bundle, as a long under "data"; the detail page gets nothing
            // else from this adapter.
            bundle.putLong("data", consume.getId());
            this.activity.navigateWithBundle("/me/ExpenseDetailDetailsActivity", bundle);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_expense_detail, viewGroup, false);
        return new ExpenseViewHolder(view);
    }

    private static class ExpenseViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView timeView;
        private TextView amountView;
        private TextView nameView;
        private TextView operatorView;
        private TextView typeView;

        private ExpenseViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.ll_expense_item);
            this.timeView = itemView.findViewById(R.id.tv_expense_time);
            this.operatorView = itemView.findViewById(R.id.tv_expense_operator);
            this.nameView = itemView.findViewById(R.id.tv_expense_name);
            this.typeView = itemView.findViewById(R.id.tv_expense_kind);
            this.amountView = itemView.findViewById(R.id.tv_expense_money);
        }
    }
}
