/*
 * A bottom sheet dialog offering album, camera or cancel. It is built in the constructor at full
 * display width with a slide animation. The album and camera rows call the optional PickListener
 * and then dismiss. Cancel only dismisses. The listener and album visibility can be changed at any
 * time after construction.
 */
package com.qualevio.common.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qualevio.common.lib.R;

public class TakePhotoDialog extends Dialog {


    public TakePhotoDialog(@NonNull Context context) {
        super(context, R.style.common_sdk_dialog);
        initView(context);
    }

    private TextView albumView;
    private TextView photoView;
    private View container;
    private PickListener pickListener;
    /**
     * The window's gravity, animation and width are set here, before the dialog is ever shown. The
     * content height wraps its rows, so the sheet sits at the bottom edge.
     */
    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_take_picture,null);
        Window window = getWindow();
        window.setWindowAnimations(R.style.common_sdk_dialog_anima); // 设置窗口弹出动画
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        window.setGravity(Gravity.BOTTOM);
        int width = display.getWidth();
        container = contentView.findViewById(R.id.view_taoke_pricter);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        addContentView(contentView,contentParams);
        albumView = contentView.findViewById(R.id.txt_pop_account_albums);
        photoView = contentView.findViewById(R.id.txt_pop_account_photograph);
        // The listener is called before dismiss, so it runs while the dialog is still attached. A
        // null listener just closes the dialog.
        albumView.setOnClickListener(v->{
            if(null!=pickListener){
                pickListener.onAlbum();
            }
            dismiss();
        });

        photoView.setOnClickListener(v->{
            if(null!=pickListener){
                pickListener.onPhotograph();
            }
            dismiss();
        });

        // Dialog.findViewById finds this row only because addContentView has already run above.
        findViewById(R.id.ll_pop_account_cancel).setOnClickListener(v->dismiss());
    }
    /**
     * Callbacks for the two choices. Neither is called on cancel or back.
     */
    public interface PickListener {
        void onPhotograph();
        void onAlbum();
    }



    public void setPickListener(PickListener pickListener) {
        this.pickListener = pickListener;
    }

    /**
     * Takes a View visibility constant, such as View.GONE, to drop the album row. The null check
     * guards a call made before initView has assigned the view.
     */
    public void setAlbumVisibility(int visibility) {
        if(null == albumView){
            return;
        }
        albumView.setVisibility(visibility);
    }
}
