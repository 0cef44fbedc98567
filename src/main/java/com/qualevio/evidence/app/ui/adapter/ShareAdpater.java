/*
 * Builds one row per label in the share_type_list string array and, on tap, shares the same web
 * page (title, summary, link, image URL) through the helper that matches that label. The label
 * strings drive both the icon and the action, so the switch cases must match the array text
 * exactly. Both helpers are created once in the constructor and shared by every row.
 */
package com.qualevio.evidence.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualevio.evidence.app.R;
import com.qualevio.common.lib.share.QqShareHelper;
import com.qualevio.common.lib.share.WxShareHelper;

import java.util.Arrays;
import java.util.List;

public class ShareAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> shareTypes;
    private String title;
    private String link;
    private String summary;
    private String imageUrl;
    private WxShareHelper wechatShare;
    private QqShareHelper qqShare;

    /**
     * The parameter names differ from the fields: content becomes summary, url becomes link and
     * image becomes imageUrl.
     */
    public ShareAdpater(Context context, String title, String content, String url, String image) {
        this.context = context;
        this.link = url;
        this.title = title;
        this.imageUrl = image;
        this.summary = content;
        // Arrays.asList wraps the resource array in a fixed-size list, and the item count is its
        // length.
        this.shareTypes = Arrays.asList(context.getResources().getStringArray(R.array.share_type_list));
        this.wechatShare = new WxShareHelper(this.context);
        this.qqShare = new QqShareHelper(this.context);
    }

    @Override
    public int getItemCount() {
        return this.shareTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShareViewHolder viewHolder = (ShareViewHolder) holder;
        final String type = this.shareTypes.get(position);
        // A Java string switch matches with equals; a label outside these four sets no icon here,
        // and its tap does nothing.
        switch (type) {
            case "微信好友":
                viewHolder.iconView.setBackgroundResource(R.mipmap.ic_share_weixin);
                break;
            case "朋友圈":
                viewHolder.iconView.setBackgroundResource(R.mipmap.ic_share_weixin_pengyouquan);
                break;
            case "QQ好友":
                viewHolder.iconView.setBackgroundResource(R.mipmap.ic_share_qq);
                break;
            case "QQ空间":
                viewHolder.iconView.setBackgroundResource(R.mipmap.ic_share_kongjian);
                break;
        }
        viewHolder.itemLayout.setOnClickListener(view -> {
            switch (type) {
                case "微信好友":
                    // The two wechatShare cases differ only in the first boolean argument, true
                    // for the first label and false for the second; both pass the app's share
                    // thumbnail drawable.
                    wechatShare.shareWebpage(true, title, summary, link, imageUrl, R.drawable.ic_app_share_thumb);
                    break;
                case "朋友圈":
                    wechatShare.shareWebpage(false, title, summary, link, imageUrl, R.drawable.ic_app_share_thumb);
                    break;
                case "QQ好友":
                    // The qqShare cases call different methods, shareToQq and shareToQzone, with
                    // the same four values.
                    qqShare.shareToQq(title, summary, link, imageUrl);
                    break;
                case "QQ空间":
                    qqShare.shareToQzone(title, summary, link, imageUrl);
                    break;
            }
        });
        viewHolder.labelView.setText(type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_share, viewGroup, false);
        return new ShareViewHolder(view);
    }

    private static class ShareViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private TextView labelView;
        private ImageView iconView;

        private ShareViewHolder(View itemView) {
            super(itemView);
            this.labelView = itemView.findViewById(R.id.tv_share_label);
            this.iconView = itemView.findViewById(R.id.iv_share_icon);
            this.itemLayout = itemView.findViewById(R.id.ll_share_item);
        }
    }
}
