package com.qualevio.evidence.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualevio.evidence.app.R;

/**
 * 进度弹框: a title, a progress bar with its message (the transfer's ratio or state), a detail line
 * (the file) and a cancel button that the caller shows when the step may be left.
 */
public class ProgressDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView detailView;
    private final ProgressBar progressBar;
    private final View cancelView;

    public ProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
        setCancelable(false);
        titleView = findViewById(R.id.progress_title_view);
        messageView = findViewById(R.id.progress_message_view);
        detailView = findViewById(R.id.progress_detail_view);
        progressBar = findViewById(R.id.progress_bar_view);
        cancelView = findViewById(R.id.progress_cancel_view);
        cancelView.setOnClickListener(v -> dismiss());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setDetail(String detail) {
        detailView.setText(detail);
    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setCancelVisible(boolean visible) {
        cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
