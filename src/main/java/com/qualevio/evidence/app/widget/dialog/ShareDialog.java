/*
 * Shows share targets in a four-column grid and closes when the cancel view is tapped. Each
 * showShare call gives the grid a new ShareAdpater built from the given title, text, url and image
 * url, and then shows the dialog.
 */
package com.qualevio.evidence.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevio.evidence.app.R;
import com.qualevio.evidence.app.ui.adapter.ShareAdpater;

/**
 * 分享弹框: one row per share target (ShareAdpater), each sharing the given page.
 */
public class ShareDialog extends Dialog {
    private final RecyclerView listView;

    public ShareDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_share);
        listView = findViewById(R.id.share_list_view);
        // Four targets fit in each row, so a fifth target starts a new row.
        listView.setLayoutManager(new GridLayoutManager(context, 4));
        findViewById(R.id.share_cancel_view).setOnClickListener(v -> dismiss());
    }

    public void showShare(Context context, String title, String text, String url, String imageUrl) {
        listView.setAdapter(new ShareAdpater(context, title, text, url, imageUrl));
        show();
    }
}
