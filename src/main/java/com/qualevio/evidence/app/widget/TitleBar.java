/*
 * Builds a vertical title bar from XML attributes. It stacks an optional strip as tall as the
 * status bar, an inflated content row of standard header height with left, centre and right text
 * views, and an optional thin divider. The constructor reads every attribute before calling
 * initViews, because initViews uses them to decide which children to add and how to colour them.
 * The row's views are looked up after all children are added, then get the configured background
 * and one text colour. setTitle sets the centre text from a string or a string resource.
 */
package com.qualevio.evidence.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.qualevio.common.lib.util.DensityUtils;
import com.qualevio.common.lib.util.PlatformUtils;
import com.qualevio.common.lib.util.ScreenUtils;
import com.qualevio.evidence.app.R;

public class TitleBar extends LinearLayout {
    private boolean showStatusBarPadding;
    private boolean showBottomDivider;
    private int contentBackground;
    private int statusBarBackground;
    private int textColor;

    protected RelativeLayout contentContainer;
    protected TextView titleView;
    protected TextView leftView;
    protected TextView rightView;


    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Unset attributes fall back to: both flags true, both backgrounds bg_app_header, and text
        // colour basic_microblue.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearLayoutTitlesBar);
        showStatusBarPadding = a.getBoolean(R.styleable.LinearLayoutTitlesBar_showStatusBarPadding, true);
        showBottomDivider = a.getBoolean(R.styleable.LinearLayoutTitlesBar_showBottomDivider, true);

        contentBackground = a.getResourceId(R.styleable.LinearLayoutTitlesBar_backgroundContent, R.drawable.bg_app_header);
        statusBarBackground = a.getResourceId(R.styleable.LinearLayoutTitlesBar_backgroundStatusBar, R.drawable.bg_app_header);
        // Holds a colour resource id, not a colour value. initViews resolves it with getColor.
        textColor = a.getResourceId(R.styleable.LinearLayoutTitlesBar_textColor, R.color.basic_microblue);
        // Every value is read before recycling, since a recycled TypedArray must not be used
        // again.
        a.recycle();

        initViews();
    }

    private void initViews() {
        // Always overrides any id given in XML with R.id.titlebar.
        setId(R.id.titlebar);
        setOrientation(VERTICAL);

        View statusBarView = new View(getContext());
        // The strip is added only on API 19 or later and when showStatusBarPadding is true.
        // Otherwise the created view is simply dropped.
        if (PlatformUtils.isApi19OrLater()) {
            if (showStatusBarPadding) {
                int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
                statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
                statusBarView.setBackgroundResource(statusBarBackground);
                addView(statusBarView);
            }
        }

        // Inflated without a parent, so the root's XML layout params are not applied; explicit
        // full-width, header-height params are set next.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.wider_widget_title_bar, null);
        contentView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.standard_header_height)));
        addView(contentView);

        if (showBottomDivider) {
            View bottomDivider = new View(getContext());
            // The divider is 0.2dp, converted to pixels for this screen.
            bottomDivider.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 0.2f)));
            bottomDivider.setBackgroundColor(getContext().getResources().getColor(R.color.standard_devide_line_color));
            addView(bottomDivider);
        }

        // These ids must exist in wider_widget_title_bar, since the calls below dereference the
        // results without a null check.
        contentContainer = findViewById(R.id.view_root);
        titleView = findViewById(R.id.titlebar_tv_center);
        leftView = findViewById(R.id.titlebar_tv_left);
        rightView = findViewById(R.id.titlebar_tv_right);
        contentContainer.setBackgroundResource(contentBackground);
        titleView.setTextColor(getResources().getColor(textColor));
        rightView.setTextColor(getResources().getColor(textColor));
        leftView.setTextColor(getResources().getColor(textColor));
    }

    public void setTitle(@StringRes int stringResId) {
        setTitle(getContext().getString(stringResId));
    }

    public void setTitle(String title) {
        // The null check skips the text when the centre view was not found.
        if (titleView != null)
            this.titleView.setText(title);
    }
}
