/*
 * Binds official notices from a QueryAllAffichesResponse to expandable rows with title, date and
 * HTML content. Each notice carries an isOpen flag that decides, at bind time, whether the content
 * is limited to 3 lines or 100 and which arrow shows. Tapping the expand area flips that flag for
 * the row's position through the hosting MessageCenterActivity, changes the line limit at once,
 * and then calls the activity's showEmpty().
 */
package com.qualevio.evidence.app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.net.response.QueryAllAffichesResponse;
import com.qualevio.evidence.app.ui.view.activity.MessageCenterActivity;

import java.util.List;

public class MessageOfficialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<QueryAllAffichesResponse.AfficheList> affiches;

    public MessageOfficialAdapter(Context context, List<QueryAllAffichesResponse.AfficheList> data) {
        this.context = context;
        this.affiches = data;
    }

    @Override
    public int getItemCount() {
        return this.affiches.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        final QueryAllAffichesResponse.AfficheList afficheList = this.affiches.get(position);
        // Content is parsed as HTML with the single-argument Html.fromHtml, so tags in the text
        // become styled spans.
        viewHolder.contentView.setText(Html.fromHtml(afficheList.getSendContent()));
        viewHolder.titleView.setText(afficheList.getSendTitle());
        viewHolder.dateView.setText(afficheList.getSendDate());
        // The dot icon is hidden on every bind.
        viewHolder.dotView.setVisibility(View.GONE);

        // The arrow and the text's line limit follow this notice's isOpen each time the row is
        // bound, so a reused row shows its own notice's state.
        if(afficheList.isOpen()) {
            viewHolder.expandIcon.setImageResource(R.mipmap.ic_arrow_up);
            viewHolder.contentView.setMaxLines(100);
        } else  {
            viewHolder.expandIcon.setImageResource(R.mipmap.ic_arrow_down);
            // Example: a notice with isOpen false shows at most 3 lines and the down arrow; after
            // a tap opens it, the text grows to 100 lines at once.
            viewHolder.contentView.setMaxLines(3);
        }

        // toggle between the collapsed and expanded message text
        viewHolder.expandLayout.setOnClickListener(view -> {
            // The context must be a MessageCenterActivity, or this cast throws ClassCastException
            // on the first tap.
            MessageCenterActivity activity = (MessageCenterActivity) context;
            // The current state is read from the notice captured at bind time, and the new state
            // is written to the entry at the same position in the activity's fetchAffiches() list.
            if (afficheList.isOpen()) {
                activity.fetchAffiches().get(position).setOpen(false);
                viewHolder.contentView.setMaxLines(3);
            } else {
                activity.fetchAffiches().get(position).setOpen(true);
                viewHolder.contentView.setMaxLines(100);
            }
            activity.showEmpty();
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_message_official, viewGroup, false);
        return new MessageViewHolder(view);
    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView dateView;
        private ImageView dotView;
        private TextView contentView;
        private ImageView expandIcon;
        private LinearLayout expandLayout;

        /**
         * Holds the six views looked up once per created row.
         */
        private MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_message_title);
            this.dateView = itemView.findViewById(R.id.tv_message_date);
            this.contentView = itemView.findViewById(R.id.tv_message_content);
            this.dotView = itemView.findViewById(R.id.iv_dot);
            this.expandIcon = itemView.findViewById(R.id.iv_arrow);
            this.expandLayout = itemView.findViewById(R.id.ll_message_expand);
        }
    }
}
