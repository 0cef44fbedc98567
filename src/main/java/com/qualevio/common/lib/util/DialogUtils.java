/*
 * Shows non-cancelable tip dialogs built with CommonTipDialog.Builder. Each method sets the button
 * labels, icon and texts, creates the dialog, turns off back-key and outside-tap cancel, and shows
 * it. Each button handler dismisses the dialog first and then calls the matching DialogCallback
 * method, so the callback must not be null.
 */
package com.qualevio.common.lib.util;

import android.app.Dialog;
import android.content.Context;

import com.qualevio.common.lib.dialog.CommonTipDialog;

public class DialogUtils {

    /**
     * Only onPositive is ever called here; isSuccess decides whether the close control is visible.
     */
    public static void showSingleButtonDialog(Context mContext, int imgResId, boolean isSuccess, String title, String msg, String btnText, final DialogCallback callback) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(mContext);
        builder.setPositiveButton(btnText, (dialog, which) -> {
            dialog.dismiss();
            callback.onPositive();
        });
        builder.setSuccessIcon(imgResId);
        builder.setMessage(msg);
        builder.setTitle(title);
        Dialog commonTipDialog = builder.create();
        builder.setCloseVisible(isSuccess);
        commonTipDialog.setCancelable(false);//不可取消
        commonTipDialog.setCanceledOnTouchOutside(false);//点击Dialog外不可取消
        commonTipDialog.show();
    }

    /**
     * No title is set in this variant; only icon and message. Its callers give the cancel label first.
     */
    public static void showDoubleButtonDialog(Context mContext, int imgResId, String msg, String negativeBtn, String positiveBtn, final DialogCallback callback) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(mContext);
        builder.setPositiveButton(positiveBtn, (dialog, which) -> {
            dialog.dismiss();
            callback.onPositive();
        });
        builder.setNegativeButton(negativeBtn, (dialog, which) -> {
            dialog.dismiss();
            callback.onNegative();
        });
        builder.setSuccessIcon(imgResId);
        builder.setMessage(msg);

        Dialog commonTipDialog = builder.create();
        builder.setCloseVisible(true);
        commonTipDialog.setCancelable(false);//不可取消
        commonTipDialog.setCanceledOnTouchOutside(false);//点击Dialog外不可取消

        commonTipDialog.show();
    }

    /**
     * Takes positiveBtn before negativeBtn, the reverse of showDoubleButtonDialog, so swapping the
     * two calls swaps the labels.
     */
    public static void showCustomDialog(Context mContext, int imgResId, String title, String msg, String positiveBtn, String negativeBtn, final DialogCallback callback) {
        CommonTipDialog.Builder builder = new CommonTipDialog.Builder(mContext);
        builder.setPositiveButton(positiveBtn, (dialog, which) -> {
            dialog.dismiss();
            callback.onPositive();
        });
        builder.setNegativeButton(negativeBtn, (dialog, which) -> {
            dialog.dismiss();
            callback.onNegative();
        });
        builder.setMessage(msg);
        builder.setTitle(title);

        Dialog commonTipDialog = builder.create();
        builder.setSuccessIcon(imgResId);
        builder.setCloseVisible(true);
        commonTipDialog.setCancelable(false);//不可取消
        commonTipDialog.setCanceledOnTouchOutside(false);//点击Dialog外不可取消
        commonTipDialog.show();
    }

    /**
     * Both methods must be implemented even for single-button dialogs, where onNegative is never
     * called.
     */
    public interface DialogCallback {
        void onPositive();

        void onNegative();
    }
}
