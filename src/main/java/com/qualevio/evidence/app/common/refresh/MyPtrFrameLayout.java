/*
 * Pull-to-refresh layout that applies fixed pull, timing and background settings in each
 * constructor. setupHeader then installs a text-drawing header and a RefreshHandler. The view
 * passed to setupHeader supplies the resources for the header text and colour. It is also the
 * content whose scroll position decides whether a pull may start. setColor affects only headers
 * built by later setupHeader calls.
 */
package com.qualevio.evidence.app.common.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qualevio.common.lib.util.DensityUtils;
import com.qualevio.evidence.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

public class MyPtrFrameLayout extends PtrClassicFrameLayout {

    /**
     * Colour resource id, resolved with getColor only when setupHeader builds the header.
     */
    private int color = R.color.base_theme_color;

    public MyPtrFrameLayout(Context context) {
        super(context);
        init();
    }

    public MyPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setVisibility(View.VISIBLE);
        setResistance(1.7f);
        setRatioOfHeaderHeightToRefresh(1.2f);
        setDurationToClose(200);
        setDurationToCloseHeader(500);
        // False makes the refresh start when the finger is released, not as soon as the pull
        // passes the threshold.
        setPullToRefresh(false);
        setKeepHeaderWhenRefresh(true);
        disableWhenHorizontalMove(true);
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void setupHeader(OnRefreshBeginListener beginListener, View view) {
        StoreHouseHeader header = new StoreHouseHeader(getContext());
        header.setPadding(0, DensityUtils.dp2px(getContext(), 10), 0, DensityUtils.dp2px(getContext(), 10));
        header.initWithString(view.getContext().getResources().getString(R.string.app_prty_name));
        header.setTextColor(view.getContext().getResources().getColor(color));
        setHeaderView(header);
        addPtrUIHandler(header);
        disableWhenHorizontalMove(true);
        setPtrHandler(new RefreshHandler(this, beginListener, view));
    }

    public interface OnRefreshBeginListener {

        void onRefreshBegin(PtrFrameLayout frame);

    }

    public void setColor(int color){
        this.color = color;
    }

}
