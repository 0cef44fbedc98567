/*
 * A loading dialog that inflates a progress layout in its constructor, keeps the ImageView's frame
 * animation and runs it only while the dialog is showing. Whether touching outside or pressing
 * back cancels the dialog is set at construction.
 */
package com.qualevio.common.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualevio.common.lib.R;

public class LoadingDialog extends Dialog {
    private AnimationDrawable animation;
    public LoadingDialog(Context context, boolean cancelableOutSide, boolean cancelable) {
        super(context, R.style.loading_dialog);
        setCanceledOnTouchOutside(cancelableOutSide);
        setCancelable(cancelable);
        initView(context);
    }
    /**
     * The ImageView's drawable must be an AnimationDrawable, or the cast here throws while the
     * dialog is being constructed.
     */
    private void initView(Context context){
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_common_progress_dialog,null);
        progressIcon = contentView.findViewById(R.id.img_customer_progress_dialog);
        messageView = contentView.findViewById(R.id.txt_customer_progress_dialog);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(contentView,contentParams);
        animation = ((AnimationDrawable) progressIcon.getDrawable());
    }

    private ImageView progressIcon;
    private TextView messageView;

    @Override
    public void dismiss() {
        // The animation is stopped before the window goes away, so frames are not left running
        // after the dialog closes.
        if (animation != null) {
            animation.stop();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        // The animation starts only after super.show has attached the window.
        super.show();
        if (animation != null) {
            animation.start();
        }
    }

    /**
     * Can be called before or after show. The text view is looked up once in initView.
     */
    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}
