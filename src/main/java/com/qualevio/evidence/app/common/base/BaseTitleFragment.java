/*
 * Fragment base that finds an optional title bar inside its own root view and offers setters for
 * the title and both buttons. BaseFragment calls bindViews on every onCreateView, so the lookups
 * and the hiding of both buttons repeat each time the view is created. Each setter does nothing
 * while its view is null.
 */
package com.qualevio.evidence.app.common.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualevio.evidence.app.MyAppAplicition;
import com.qualevio.evidence.app.R;

/**
 * Abstract of Fragment that holds the container for header, left menu and right menu.
 */
public abstract class BaseTitleFragment extends BaseFragment {
    protected RelativeLayout titleBar;
    protected TextView titleView, leftButton, rightButton;

    /**
     * 设置标题
     *
     * @param resId
     */
    public void setTitleRes(int resId) {
        // Fragment.getString needs the fragment attached, unlike setRightButtonRes, which resolves
        // through the application.
        setTitleText(getString(resId));
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 隐藏左按钮
     */
    public void hideLeftButton() {
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏右按钮
     */
    public void hideRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左按钮
     *
     * @param buttonText 文本
     * @param listener   点击事件
     */
    public void setLeftButton(String buttonText, View.OnClickListener listener) {
        if (leftButton != null) {
            leftButton.setText(buttonText);
            leftButton.setOnClickListener(listener);
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右按钮
     *
     * @param buttonText 文本
     * @param listener   点击事件
     */
    public void setRightButton(String buttonText, View.OnClickListener listener) {
        if (rightButton != null) {
            rightButton.setText(buttonText);
            rightButton.setOnClickListener(listener);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    public void setRightButtonRes(int stringRes, View.OnClickListener listener) {
        // Resolved through the application instance, so this works even when the fragment is
        // detached.
        setRightButton(MyAppAplicition.getInstance().getString(stringRes), listener);
    }

    @Override
    public void bindViews(View view) {
        // A subclass that overrides bindViews must call super, or the title fields stay null.
        initViews(view);
    }


    protected void initViews(View rootView) {
        // The search runs in rootView, not in the activity, so a title bar in the host layout is
        // not found.
        titleBar = rootView.findViewById(R.id.rl_title_bar);
        titleView = rootView.findViewById(R.id.tv_title);
        leftButton = rootView.findViewById(R.id.tv_leftButton);
        rightButton = rootView.findViewById(R.id.tv_rightButton);

        hideLeftButton();
        hideRightButton();
    }
}
