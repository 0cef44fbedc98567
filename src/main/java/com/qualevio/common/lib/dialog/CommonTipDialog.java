/*
 * A tip dialog assembled by its Builder, which collects title, messages, button texts and
 * listeners, then builds the views in create from a fixed layout. Each button or message left null
 * is hidden, and the spacer and button row are shown or hidden from what remains. Button taps go
 * through PositiveClickListener and NegativeClickListener, which only forward to the caller's
 * listener. The close icon goes through CancelClickListener, which dismisses first. Setters may be
 * called in any order before create. Only setCloseVisible also acts on a dialog that already
 * exists.
 */
package com.qualevio.common.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualevio.common.lib.R;
import com.qualevio.common.lib.util.StringUtils;

public class CommonTipDialog extends Dialog {

    public CommonTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * The package-private listener fields are read by the three click listener classes when a
     * click happens, not when create runs.
     */
    public static class Builder {
        private String message;
        private String message2;
        private String negativeText;
        private String positiveText;
        private String title;
        private int negativeBgRes;
        private int positiveBgRes;
        /**
         * closeIcon, successIcon and titleView are filled in by create and re-pointed on each
         * later call, so the builder refers to the views of the last dialog it built.
         */
        private ImageView closeIcon;
        /**
         * Boxed so that null means never set, in which case create leaves the close icon as the
         * layout defines it.
         */
        private Boolean closeVisible;
        private ImageView successIcon;
        private Context context;
        private int successIconRes;
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        DialogInterface.OnClickListener cancelListener;
        private TextView titleView;
        private int messageGravity1 = Gravity.CENTER;
        private int messageGravity2 = Gravity.CENTER;
        private SpannableString spannableMessage;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSuccessIcon(int id) {
            this.successIconRes = id;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Before create, closeIcon is null, so the value is only stored and create replays it.
         * After create, it changes the live icon. Hiding uses INVISIBLE, so the icon keeps its
         * space in the title bar.
         */
        public Builder setCloseVisible(boolean isVisible) {
            // kept for create when the icon is not built yet
            closeVisible = isVisible;
            if (closeIcon == null) {
                return this;
            }
            if (isVisible) {
                closeIcon.setVisibility(View.VISIBLE);
            } else {
                closeIcon.setVisibility(View.INVISIBLE);
            }
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            positiveListener = listener;
            return this;

        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }


        /**
         * Builds a new dialog on each call with the common_sdk_dialog style. The steps below fill
         * the title, icons, buttons and messages, then size the content to the display.
         */
        public CommonTipDialog create() {
            TextView positiveButton;
            TextView cancelButton;
            LinearLayout cancelButtonLayout;
            LinearLayout positiveButtonLayout;
            View blank, contentView;
            CommonTipDialog dialog = new CommonTipDialog(context, R.style.common_sdk_dialog);
            contentView = LayoutInflater.from(context).inflate(R.layout.view_common_tip_dialog, null);
            titleView = contentView.findViewById(R.id.common_tip_dialog_title);
            blank = contentView.findViewById(R.id.view_tip_dialog_hide_show);
            // A null title falls back to the dialog_title string resource, so the title row is
            // never blank because of a missing setTitle call.
            if (null != title) {
                ((TextView) contentView.findViewById(R.id.common_tip_dialog_title)).setText(title);
            } else {
                ((TextView) contentView.findViewById(R.id.common_tip_dialog_title)).setText(context.getString(R.string.dialog_title));
            }
            successIcon = contentView.findViewById(R.id.common_tip_dialog_title_success);
            closeIcon = contentView.findViewById(R.id.common_tip_dialog_title_closse);
            if (closeVisible != null) {
                setCloseVisible(closeVisible);
            }

            cancelButtonLayout = contentView.findViewById(R.id.ll_tip_dialog_cancle_button);
            positiveButtonLayout = contentView.findViewById(R.id.ll_tip_dialog_positive_button);
            // Zero means no icon was set, so the success icon is removed from layout with GONE.
            if (successIconRes > 0) {
                successIcon.setImageResource(successIconRes);
                successIcon.setVisibility(View.VISIBLE);
            } else {
                successIcon.setVisibility(View.GONE);
            }
            positiveButton = contentView.findViewById(R.id.common_tip_dialog_positive_button);
            // With text but no listener, the button is shown but has no click listener, so tapping
            // it does nothing and the dialog stays open. Neither button listener dismisses the
            // dialog on its own.
            if (null != positiveText) {
                positiveButton.setText(positiveText);
                if (null != positiveListener) {
                    positiveButton.setOnClickListener(new PositiveClickListener(this,dialog));
                }
                // A nonzero background is applied to both the wrapper layout and the button, and
                // the text turns white to sit on it.
                if (positiveBgRes != 0) {
                    positiveButtonLayout.setBackgroundResource(positiveBgRes);
                    positiveButton.setBackgroundResource(positiveBgRes);
                    positiveButton.setTextColor(context.getResources().getColor(R.color.white));
                }
            } else {
                positiveButton.setVisibility(View.GONE);
                positiveButtonLayout.setVisibility(View.GONE);
            }
            cancelButton = contentView.findViewById(R.id.common_tip_dialog_cancle_button);
            if (null != negativeText) {
                cancelButton.setText(negativeText);
                if (null != negativeListener) {
                    cancelButton.setOnClickListener(new NegativeClickListener(this,dialog));
                }
                if (negativeBgRes != 0) {
                    cancelButton.setTextColor(context.getResources().getColor(R.color.black_big_text));
                    cancelButtonLayout.setBackgroundResource(negativeBgRes);
                    cancelButton.setBackgroundResource(negativeBgRes);
                }

            } else {
                cancelButton.setVisibility(View.GONE);
                cancelButtonLayout.setVisibility(View.GONE);
            }
            // The spacer between the buttons is visible only when both are shown. For example,
            // with only positiveText set, the cancel button is GONE, so the spacer goes too.
            if (positiveButton.getVisibility() == View.GONE || cancelButton.getVisibility() == View.GONE) {
                blank.setVisibility(View.GONE);
            } else {
                blank.setVisibility(View.VISIBLE);
            }

            LinearLayout buttomShow = contentView.findViewById(R.id.ll_btn_buttom_show);
            // This check uses StringUtils.isEmpty, while the per-button checks above test only for
            // null.
            if (StringUtils.isEmpty(positiveText) && StringUtils.isEmpty(negativeText)) {
                buttomShow.setVisibility(View.GONE);
            } else {
                buttomShow.setVisibility(View.VISIBLE);
            }

            TextView message1 = contentView.findViewById(R.id.common_tip_dialog_message_1);
            // A spannable message takes precedence over the plain one when both are present.
            // Either one makes the first message line visible.
            if (null == message && spannableMessage == null) {
                message1.setVisibility(View.GONE);
            } else {
                if (spannableMessage != null) {
                    message1.setText(spannableMessage);
                } else {
                    message1.setText(message);
                }

                message1.setGravity(messageGravity1);
            }
            TextView message2V = contentView.findViewById(R.id.common_tip_dialog_message_2);
            if (null != message2) {
                message2V.setText(message2);
                message2V.setGravity(messageGravity2);
                message2V.setVisibility(View.VISIBLE);
            } else {
                message2V.setVisibility(View.GONE);
            }
            // The close icon always gets a handler, even when it is hidden.
            closeIcon.setOnClickListener(new CancelClickListener(this,dialog));
            Window window = dialog.getWindow();
            WindowManager windowManager = window.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // The content is given the full display width and height, so the dialog's content
            // fills the screen and the layout places the card within it.
            int width = display.getWidth();
            int height = display.getHeight();
            ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(width, height);
            dialog.addContentView(contentView, contentParams);
            return dialog;
        }
    }
}
