/*
 * Activity base that finds an optional title bar in the content view and offers setters for its
 * title and its left and right buttons. Each setContentView overload ends in the two-argument
 * form. After BaseActivity's work, that form runs initViews to look up the views and hide both
 * buttons. A layout without these ids leaves the fields null, and every setter then does nothing.
 */
package com.qualevio.evidence.app.common.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.qualevio.evidence.app.R;

public class BaseTitleBarActivity extends BaseActivity {

    protected RelativeLayout titleBar;
    protected TextView titleView, leftButton, rightButton;


    public void setContentView(int layoutResID) {
        // The layout is inflated with a null parent, so the root's XML layout params are dropped;
        // the one-argument overload then applies MATCH_PARENT in both directions.
        View contentView = getLayoutInflater().inflate(layoutResID, null);
        setContentView(contentView);
    }

    @Override
    public void setContentView(View contentView) {
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View contentView, ViewGroup.LayoutParams params) {
        super.setContentView(contentView, params);
        // Runs after super so the views are in the window for findViewById; both buttons are
        // hidden again on every call.
        initViews();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setTitle(@StringRes int resId) {
        // Writes into the custom title view and does not call super, so the window title is not
        // set.
        setTitleText(getString(resId));
    }



    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }


    public void setRightIcon(@DrawableRes int resId, View.OnClickListener listener) {
        if (rightButton != null) {
            Drawable drawable= getResources().getDrawable(resId);
            // setCompoundDrawables draws nothing without bounds; these use the drawable's minimum
            // size, and the icon goes in the right slot.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rightButton.setCompoundDrawables(null,null,drawable,null);
            rightButton.setOnClickListener(listener);
            rightButton.setVisibility(View.VISIBLE);

        }
    }

    public void setRightButton(String buttonText, View.OnClickListener listener) {
        if (rightButton != null) {
            rightButton.setText(buttonText);
            rightButton.setOnClickListener(listener);
            rightButton.setVisibility(View.VISIBLE);
        }
    }
    public void setRightButtonRes(@StringRes int stringRes, View.OnClickListener listener) {
        setRightButton(getString(stringRes), listener);
    }

    public void hideRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }

    protected void initViews() {
        titleBar = findViewById(R.id.rl_title_bar);
        titleView = findViewById(R.id.tv_title);
        leftButton = findViewById(R.id.tv_leftButton);
        rightButton = findViewById(R.id.tv_rightButton);

        hideLeftButton();
        hideRightButton();
    }


    public void showBackButton() {
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
            // The listener calls finish directly and does not go through onBackPressed.
            leftButton.setOnClickListener(v -> finish());
        }
    }

    public void hideLeftButton() {
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }
    }

    public void setLeftButton(String buttonText, View.OnClickListener listener) {
        if (leftButton != null) {
            // Clears any icon set earlier, so only the text shows.
            leftButton.setCompoundDrawables(null,null,null,null);
            leftButton.setText(buttonText);
            leftButton.setOnClickListener(listener);
            leftButton.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        if (leftButton != null) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(listener);
        }
    }



}
