/*
 * Shows one PopupWindow at a time next to a parent view and closes it on touch. show builds a
 * focusable, outside-dismissable window with the given width and content height, places it with
 * showAt and attaches the touch listener. dismiss closes it and clears the field, which
 * PopupTouchListener also reads within this package. The default listener closes the window on any
 * touch of its content, so a custom one must be set before show to take effect.
 */
package com.qualevio.common.lib.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {
    PopupWindow popupWindow;
    /**
     * Nothing here changes this value, so showAt always takes the default drop-down branch.
     */
    private int gravity = 4; //显示方向：0左侧 1右侧 2上方 3底部 5底部居中，其他为下拉
    private View.OnTouchListener defaultTouchListener = new PopupTouchListener(this);
    private View.OnTouchListener touchListener = defaultTouchListener; // 默认触摸弹窗内容后关闭弹窗

    /**
     * 获取PopupWindow
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void show(final View layout, final View parent, int width, int offsetY) {
        // Only builds and shows when no window is showing. A second call while showing is ignored,
        // along with its layout and width; a window closed by an outside tap is built afresh.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // Height follows the content while width is taken as given; the left-side placement
            // subtracts this same width.
            popupWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置可以获得焦点
            popupWindow.setFocusable(true);
            // 设置点击弹窗外隐藏自身,外部可以点击
            popupWindow.setOutsideTouchable(true);
            //软键盘弹出时调整布局
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //显示
            showAt(gravity, parent);
            //添加触摸事件
            popupWindow.getContentView().setOnTouchListener(touchListener);
        }
    }

    /**
     * 设置弹窗内容的触摸监听，需在show之前调用
     */
    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * 根据位置显示
     */
    private void showAt(int gravity, final View parent) {
        // Screen coordinates of the parent's top-left corner, used as the anchor for the three
        // side placements.
        int childLaction[] = new int[2];
        parent.getLocationOnScreen(childLaction);

        switch (gravity) {
            case 0:
                // Left side: x is the parent's x minus the popup width, e.g. a parent at x 300 and
                // a width of 200 put the popup at x 100, top aligned with the parent.
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, childLaction[0]
                        - popupWindow.getWidth(), childLaction[1]);
                break;
            case 1:
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, childLaction[0]
                        + parent.getWidth(), childLaction[1]);
                break;
            case 2:
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, childLaction[0],
                        childLaction[1] - popupWindow.getHeight());
                break;
            case 3:
                popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                break;
            case 5:
                popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                popupWindow.showAsDropDown(parent);
                break;
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Cleared even when already null, so the next show always builds a new window.
        popupWindow = null;
    }
}
